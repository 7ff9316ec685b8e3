package com.alralio.thepuzz.utils;

import android.util.Log;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGameHiscores;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Clase que administra los hiscores del juego
 *
 */
public class UtilHiscores {
    // Datos de los usuarios de la lista de puntuacion
    private UtilHiscoresData[] data_final;

    // Referencia a la actividad
    private ActivityGameHiscores activity;

    // String con el identificador unico del dispositivo
    private String deviceId;

    // Objeto gestor de caché de las preferencias
    private final GUtilsSharedVariables shared;

    // Constructor que recoge una referencia a la actividad principal y el objeto
    // de preferencias compartidas
    public UtilHiscores(final ActivityGameHiscores activity) {
        // The id is created once and kept under "deviceId". UtilHiscoresManagement uses the same
        // key and recipe, so whichever class runs first fixes the id.
        this.activity = activity;
        this.shared = activity.getShared();

        // Mirar en el shared el deviceID
        this.deviceId = this.shared.getVariable("deviceId");

        // Si es la primera vez que se ejecuta el juego este valor será un string vacio
        if (this.deviceId.equals("")) {
            this.deviceId = Utils.md5(System.currentTimeMillis() + (Math.random() * 100000.0) + "");
            this.shared.setVariable("deviceId", this.deviceId);
        }
    }

    // Aviso de que los hiscores se han cargado
    public interface HiscoreListener {
        public void onHiscoreLoaded();
    }

    // Listener
    private HiscoreListener mListener = null;

    // Asignar el listener
    public void setHiscoreListener(final String type, final int direction, final HiscoreListener listener) {
        // The listener is set before loading. loadHiscores runs on the caller's thread, so on
        // success onHiscoreLoaded fires inside this call.
        this.mListener = listener;
        this.loadHiscores(type, direction);
    }

    // Funcion que pide al servidor los datos de la lista de puntuacion
    public void loadHiscores(final String type, final int direction) {
        // Lanzar la animacion en la direccion indicada
        this.activity.doAnimation(direction);

        // Cargar la puntuacion actual del usuario de local
        final int points = this.shared.getVariableInt("hiscore");

        // Request al servidor
        final HttpParams httpParameters = new BasicHttpParams();
        // 2000 ms to connect and 3000 ms without data while reading. A timeout ends in the catch
        // with the local fallback.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
        HttpConnectionParams.setSoTimeout(httpParameters, 3000);
        final HttpClient httpClient = new DefaultHttpClient(httpParameters);

        String url;

        // Si nos indican type general es porque queremos las puntuaciones generales, sino las personales
        if (type.equals("general")) {
            // The local hiscore is sent with the request. Any type other than "general" asks for
            // the user list.
            url = "http://www.scoreserver.example/android/scores/listScores.php?portal=1&i=" + this.deviceId + "&p=" + points + "&type=general";
        }
        else {
            url = "http://www.scoreserver.example/android/scores/listScores.php?portal=1&i=" + this.deviceId + "&p=" + points
                    + "&type=user";
        }

        // Log de que request
        final HttpGet request = new HttpGet(url);
        Log.d("HISCORES", "La url " + url);

        // Comprobar la respuesta del servidor (y cargar el objeto)
        try {
            final HttpResponse response = httpClient.execute(request);
            final int status = response.getStatusLine().getStatusCode();

            String s_json;

            // Responses other than 200 are still parsed. If the body is not JSON with a "data"
            // array, the catch fallback is used.
            if (status == 200) {
                String result = "";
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

            final JSONObject json = new JSONObject(s_json);
            final JSONArray data = json.getJSONArray("data");

            // Array con los datos de la lista
            this.data_final = new UtilHiscoresData[data.length()];

            // Cargamos los datos uno a uno
            for (int i = 0; i < data.length(); ++i) {
                final JSONObject e = data.getJSONObject(i);
                this.data_final[i] = new UtilHiscoresData();

                // Setear los datos de manera manual (objeto, ranking / puntuacion / usuario)
                this.data_final[i].setRanking(e.getInt("sc_ranking"));
                // sc_points must be a JSON string holding an integer, otherwise the cast or parse
                // throws. Any throw discards the entries read so far and uses the fallback.
                this.data_final[i].setScore(Integer.parseInt((String) e.get("sc_points")));

                String user = (String) e.get("sc_idUsuario");
                // The entry labelled "You" is shown with the locally stored user name.
                if (user.equals("You")) {
                    user = this.shared.getVariable(ConstantsGeneric.PARAM_USER_NAME);
                }
                this.data_final[i].setUser(user);
            }

            // Informar al texto principal de quien estamos viendo
            if (type.equals("general")) {
                // The title changes only on success. The fallback leaves it as it was.
                this.activity.getTextHiscores().setText(this.activity.getString(R.string.hiscoresgeneral));
            }
            else {
                this.activity.getTextHiscores().setText(this.activity.getString(R.string.hiscoresuser));
            }

            // Informar a ActivityGameHiscores de que se ha cargado bien la lista
            if (this.mListener != null) {
                // Only reached on success. After the catch fallback the listener is not called.
                Log.d("HISCORES", "entro en llamar listener");
                this.mListener.onHiscoreLoaded();
            }
        } catch (final Exception e) {
            // Cargar un array con un objeto dentro con los datos de la puntuacion de local
            this.data_final = new UtilHiscoresData[1];
            // On any failure the list becomes a single entry: ranking 1, the local hiscore and the
            // local user name.
            this.data_final[0] = new UtilHiscoresData();

            // Rellenar los datos
            this.data_final[0].setRanking(1);
            this.data_final[0].setScore(points);
            this.data_final[0].setUser(this.activity.getShared().getVariable(ConstantsGeneric.PARAM_USER_NAME));
        } finally {
            // Cerrar las conexiones del cliente, tambien tras un error de lectura
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * @return the data_final
     */
    public UtilHiscoresData[] getDataFinal() {
        // Null until loadHiscores has run. The array itself is returned.
        return this.data_final;
    }
}
