package com.alralio.thepuzz.utils;

import android.util.Log;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.thepuzz.activities.ActivityGamePlaying;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Clase encargada de administrar la llamada para guardar las puntuaciones en el servidor
 *
 */
public class UtilHiscoresManagement {
    // Referencia a variables compartidas entre actividades
    private final GUtilsSharedVariables shared;

    // String con el identificador unico del dispositivo
    private String deviceId;

    // Constructor de la clase de gestion de puntuaciones
    public UtilHiscoresManagement(final ActivityGamePlaying activity) {
        // deviceId uses the same shared key and creation recipe as UtilHiscores.
        this.shared = activity.getShared();

        // Mirar en el shared el deviceID
        this.deviceId = this.shared.getVariable("deviceId");

        // Si es la primera vez que se ejecuta el juego este valor será un string vacio
        if (this.deviceId.equals("")) {
            this.deviceId = Utils.md5(System.currentTimeMillis() + (Math.random() * 100000.0) + "");
            this.shared.setVariable("deviceId", this.deviceId);
        }
    }

    // Función que almacena la puntuación del jugador en el servidor en caso de que existe conexión a Internet
    public boolean saveHiscore(int points) {
        // Variable de retorno del metodo
        boolean correcto = false;

        // Cargar la puntuacion actual del usuario de local
        final int hiscorelocal = this.shared.getVariableInt("hiscore");
        // hiscoreGrabado tells whether the stored hiscore reached the server. false means a send
        // is still pending.
        boolean grabado = this.shared.getVariableBoolean("hiscoreGrabado");

        // Mirar la puntuacion entrante
        if (hiscorelocal < points) {
            // A new record is always sent. Otherwise a pending local hiscore replaces points and
            // is resent. For example, local 500 unsent with points 300 sends 500. If neither case
            // applies, nothing is sent and false is returned.
            grabado = false;
        }
        else if (grabado == false) {
            // Reintentar grabar la puntuacion local pendiente
            points = hiscorelocal;
        }

        final HttpClient httpclient = new DefaultHttpClient();

        // Si hay conexion a Internet almacenaremos las puntuaciones en local y en el servidor
        try {
            // Si hay una puntuación pendiente hay que guardarla en el SharedVariables
            if (grabado == false) {
                // Guardar la nueva puntuación
                this.shared.setVariableInt("hiscore", points);

                // Marcar la puntuacion como grabada
                this.shared.setVariableBoolean("hiscoreGrabado", true);

                // Calcular la clave asociada a este puntaje
                final String cifrado = this.cifra(this.deviceId, points);

                // Request al servidor para grabar la nueva puntuación
                final String url = "http://www.scoreserver.example/android/scores/score.php?portal=1&i=" + this.deviceId + "&p=" + points + "&k="
                        + cifrado;

                // Log de que request
                Log.d("HISCORES", "Grabo usando url " + url);

                // The score and a true flag are stored before the request, so a new record is kept
                // locally even if sending fails. Any failure below resets the flag, so the next
                // call resends.
                final HttpGet request = new HttpGet(url);
                final HttpResponse response = httpclient.execute(request);
                final int status = response.getStatusLine().getStatusCode();

                // Almacenar el objeto JSON
                String s_json;

                // A body from a status other than 200 is still parsed as JSON.
                if (status == 200) {
                    String result = "";

                    // Obtener el JSON del servicio PHP
                    final BufferedReader buffer = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                    String line = "";
                    while ((line = buffer.readLine()) != null) {
                        result += line + "\n";
                    }

                    s_json = result;

                    buffer.close();
                }
                else {
                    final ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                    response.getEntity().writeTo(ostream);

                    s_json = ostream.toString();
                }

                // Intentar leer la respuesta desde el servicio PHP
                final JSONObject json = new JSONObject(s_json);
                final JSONArray data = json.getJSONArray("data");

                // Buscar en el objeto "data" si tiene un formato con "ok"
                for (int i = 0; i < data.length(); i++) {
                    final String element = data.getString(i);

                    // Any element equal to "ok" counts as success. An empty data array leaves
                    // correcto false.
                    if (element.equals("ok")) {
                        // El metodo de guardado en el servidor se ha efectuado con exito
                        correcto = true;
                    }
                }

                // Sin "ok" el servidor no la ha grabado: marcar como no grabada para reintentarlo
                if (!correcto) {
                    this.shared.setVariableBoolean("hiscoreGrabado", false);
                }
            }
        } catch (final Exception exception) {
            // Marcar como no grabada para reintentarlo mas adelante
            this.shared.setVariableBoolean("hiscoreGrabado", false);
        } finally {
            // Cerrar las conexiones del cliente, tambien tras un error de lectura
            httpclient.getConnectionManager().shutdown();
        }

        // True only when the server answered with "ok" in data. Also false when nothing needed
        // sending.
        return correcto;
    }

    // Funcion que devuelve el codigo para almacenar la puntuacion en el servidor
    private String cifra(final String deviceId, final int puntos) {
        // The key is md5 applied twice to deviceId, a fixed text and the points, in that order.
        // Changing any part changes every key sent.
        return Utils.md5(Utils.md5(deviceId + "SCORE_SALT_PLACEHOLDER" + puntos));
    }
}
