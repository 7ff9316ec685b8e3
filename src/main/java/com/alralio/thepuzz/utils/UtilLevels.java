package com.alralio.thepuzz.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * clase que carga la configuracion de los niveles / pantallas
 *
 */
public class UtilLevels {
    // Como tengo distintas configuraciones definidas en el rules...
    private String[] rays, num_objects, doors, clavos;
    /**
     * Starts at 180 in the constructor and keeps that value unless the rule file sets time.
     */
    private int time;
    private float timeDoorOpened, timeDoorClosed;
    private int background;

    // Constructor que va a cargar la estructura del juego
    public UtilLevels(final String world, final int fase, final AssetManager am) {
        // Tiempo por defecto de fase 180
        this.time = 180;
        // The constructor reads the key=value format. If the file fails, the arrays stay null.
        this.loadScreen(world, fase, am);
    }

    // Funcion que lee dicho archivo (formato antiguo, por orden de lineas)
    public void loadScreenAntigua(final String world, final int fase, final AssetManager am) {
        // The old format needs exactly seven lines in fixed order: num_objects, rays, doors, time,
        // open-door time, closed-door time, background. Key names are ignored and only the value
        // after '=' is read. clavos is never set here.
        try {
            // Apertura del fichero (cargamos el fichero del assets)
            final InputStream fichero = am.open(ConstantsGeneric.getRutaScreens() + "/" + world + "/rule_" + fase);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fichero));

            // Numero de objetos totales
            this.num_objects = bufferedReader.readLine().split("=")[1].split("-");

            // Rayos del nivel
            this.rays = bufferedReader.readLine().split("=")[1].split("-");

            // Puertas del nivel
            this.doors = bufferedReader.readLine().split("=")[1].split("-");

            // Tiempo del nivel
            this.time = Integer.parseInt(bufferedReader.readLine().split("=")[1]);

            // Tiempo de puerta abierta
            this.timeDoorOpened = Float.parseFloat(bufferedReader.readLine().split("=")[1]);

            // Tiempo de puerta cerrada
            this.timeDoorClosed = Float.parseFloat(bufferedReader.readLine().split("=")[1]);

            // Background de dicha pantalla
            this.background = Integer.parseInt(bufferedReader.readLine().split("=")[1]);

            // Cerrado del fichero
            fichero.close();

            // Liberación del recurso bufferedReader
            bufferedReader.close();

            // Un "0" en rays indica que no hay rayos
            if (this.rays[0].equals("0")) {
                // rays=0 becomes an empty array, while rays=2-5 gives {"2", "5"}.
                this.rays = new String[] {};
            }
        }
        catch (final Exception e) {
            Log.d("RULES", "Error al cargar el archivo de rules");
        }
    }

    // Funcion que lee dicho archivo (formato clave=valor) para cargar la configuracion del nivel
    public void loadScreen(final String world, final int fase, final AssetManager am) {
        // Keys may come in any order and unknown keys are skipped. A repeated key overrides the
        // earlier one. A known key with nothing after '=' throws, which ends loading and keeps
        // what was read so far.
        try {
            // Apertura del fichero (cargamos el fichero del assets)
            final InputStream fichero = am.open(ConstantsGeneric.getRutaScreens() + "/" + world + "/rule_" + fase);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fichero));

            // Linea leida
            String linea;

            // Recorremos todas las lineas
            while ((linea = bufferedReader.readLine()) != null) {
                // Split de la linea en base al igual
                final String[] lineaSplit = linea.split("=");

                // Test de la linea en base al primer token
                if (lineaSplit[0].equals("num_objects")) {
                    // num_objects=3-2-1 gives {"3", "2", "1"}.
                    this.num_objects = lineaSplit[1].split("-");
                }

                // Rayos del nivel
                if (lineaSplit[0].equals("rays")) {
                    this.rays = lineaSplit[1].split("-");
                }

                // Puertas del nivel
                if (lineaSplit[0].equals("doors")) {
                    this.doors = lineaSplit[1].split("-");
                }

                // Clavos del nivel
                if (lineaSplit[0].equals("clavos")) {
                    this.clavos = lineaSplit[1].split("-");
                }

                // Tiempo del nivel
                if (lineaSplit[0].equals("time")) {
                    this.time = Integer.parseInt(lineaSplit[1]);
                }

                // Tiempo de puerta abierta
                if (lineaSplit[0].equals("tiempo_puerta_abierta")) {
                    this.timeDoorOpened = Float.parseFloat(lineaSplit[1]);
                }

                // Tiempo de puerta cerrada
                if (lineaSplit[0].equals("tiempo_puerta_cerrada")) {
                    this.timeDoorClosed = Float.parseFloat(lineaSplit[1]);
                }

                // Tipo de fondo que se muestra en la pantalla actual
                if (lineaSplit[0].equals("background")) {
                    this.background = Integer.parseInt(lineaSplit[1]);
                }
            }

            // Cerrado del fichero
            fichero.close();

            // Liberación del recurso bufferedReader
            bufferedReader.close();

            // En la version reducida no hay rayos ni objetos; si no, un "0" en rays indica que no hay rayos
            if (ConstantsGeneric.isVersionReducida()) {
                // The reduced version empties rays and num_objects whatever the file says. doors
                // and clavos are kept.
                this.rays = new String[] {};
                this.num_objects = new String[] {};
            }
            else {
                // The full version needs a rays line. Without one, this check throws into the
                // catch.
                if (this.rays[0].equals("0")) {
                    this.rays = new String[] {};
                }
            }
        }
        catch (final Exception e) {
            // Errors are only logged. Fields keep whatever was read before the failure.
            Log.d("RULES", "Error al cargar el archivo de rules" + ConstantsGeneric.getRutaScreens() + "/" + world + "/rule_" + fase + " " + e.getMessage());
        }
    }

    /**
     * @return the rays
     */
    public String[] getRays() {
        return this.rays;
    }

    /**
     * @return the num_objects
     */
    public String[] getNumObjects() {
        return this.num_objects;
    }

    /**
     * @return the doors
     */
    public String[] getDoors() {
        return this.doors;
    }

    /**
     * @return the clavos
     */
    public String[] getClavos() {
        // Null when the file has no clavos line or was read with the old format.
        return this.clavos;
    }

    /**
     * @return the time
     */
    public int getTime() {
        return this.time;
    }

    /**
     * @return the timeDoorOpened
     */
    public float getTimeDoorOpened() {
        return this.timeDoorOpened;
    }

    /**
     * @return the timeDoorClosed
     */
    public float getTimeDoorClosed() {
        return this.timeDoorClosed;
    }

    /**
     * @return the background
     */
    public int getBackground() {
        return this.background;
    }
}
