package com.alralio.thepuzz.utils;

import android.graphics.Color;

import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.util.ArrayList;

import org.andengine.entity.text.Text;

/**
 * Clase que administra los helps del juego
 *
 */
public class UtilHelps {
    // Referencia a la actividad
    private final ActivityGamePlaying activity;

    // Backgrounds de las ayudas
    private BackgroundHelp background, backgroundInicial;

    // Numero de caracteres en la ayuda
    private int characters = 30;

    // Textos de los tutoriales (iniciales y en general)
    private String[] textosTutorialGeneral, textosTutorialInicial;

    // IDs de los tutoriales
    private int[] idsTutorialGeneral;

    // Lista de los tutoriales
    private ArrayList<UtilHelpsBeanData> helpsListGeneral, helpsListInicial;

    // Objeto texto que se va a mostrar
    private Text helpText, helpTextInitial;

    // IDs de los helps aun no mostrados
    private int[] mostrados;

    // Array con las posiciones donde sale el mensaje (y la mano)
    private float[][] positions;

    // Constructor
    public UtilHelps(final ActivityGamePlaying activity) {
        // Index i of idsTutorialGeneral, textosTutorialGeneral and helpsListGeneral refers to the
        // same general help, so both arrays must keep the same length (11) and the same order.
        this.activity = activity;

        // IDs de los mensajes de ayuda generales
        this.idsTutorialGeneral = new int[] { 0, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 };

        // Traemos los textos para la clase desde los resources strings
        this.textosTutorialGeneral = new String[] { activity.getString(R.string.help_obj_0), activity.getString(R.string.help_obj_3),
                activity.getString(R.string.help_obj_4), activity.getString(R.string.help_obj_5), activity.getString(R.string.help_obj_6), 
                activity.getString(R.string.help_obj_7), activity.getString(R.string.help_obj_8), activity.getString(R.string.help_obj_9), 
                activity.getString(R.string.help_obj_10), activity.getString(R.string.help_obj_11), activity.getString(R.string.help_obj_12) };

        helpsListGeneral = new ArrayList<UtilHelpsBeanData>(this.idsTutorialGeneral.length);

        // Rescatamos del shared que mensajes nos quedan por mostrar
        this.mostrados = activity.getShared().getVariableIntArray("tutorialShowed");

        // Si no tenemos nada, los iniciamos
        if (this.mostrados.length == 0) {
            // An empty stored array means nothing was saved yet. It is filled with positions
            // 0..10, not with the values of idsTutorialGeneral. A slot becomes -1 once its help is
            // shown.
            this.mostrados = new int[this.idsTutorialGeneral.length];
            for (int i = 0; i < this.idsTutorialGeneral.length; i++) {
                this.mostrados[i] = i;
            }
        }

        // Los almacenamos todos en el bean
        for (int i = 0; i < this.idsTutorialGeneral.length; i++) {
            this.helpsListGeneral.add(new UtilHelpsBeanData(this.idsTutorialGeneral[i], this.textosTutorialGeneral[i]));
        }

        // textos
        if (ConstantsGeneric.isVersionReducida()) {
            // The reduced version has three initial steps. positions needs one row per text,
            // because showHelpInitials uses the same index for both.
            this.textosTutorialInicial = new String[] { activity.getString(R.string.help_ini_simple_0),
                    activity.getString(R.string.help_ini_4), activity.getString(R.string.help_ini_3) };
            this.positions = new float[][] { {90, 670}, {200, 546}, {20, 86} };
        }
        else {
            this.textosTutorialInicial = new String[] { activity.getString(R.string.help_ini_0),
                    activity.getString(R.string.help_ini_1), activity.getString(R.string.help_ini_2),
                    activity.getString(R.string.help_ini_4), activity.getString(R.string.help_ini_3) };
            // The full version has five steps, each with an {x, y} row where the initial
            // background enters.
            this.positions = new float[][] { {90, 670}, {220, 66}, {430, 300}, {200, 546}, {20, 86} };
        }

        this.helpsListInicial = new ArrayList<UtilHelpsBeanData>(this.textosTutorialInicial.length);
        for (int i = 0; i < this.textosTutorialInicial.length; i++) {
                // Initial helps take their position as id, so step n is helpsListInicial.get(n)
                // together with positions[n].
                this.helpsListInicial.add(new UtilHelpsBeanData(i, this.textosTutorialInicial[i]));
        }

        // Configurar la fuente
        final GUtilsGraphicsTrueType fuenteSmall = new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_HELP, Color.rgb(255, 255, 255), 1024, 128);

        // Iniciar el elemento de texto
        this.helpText = new Text(10, 20, fuenteSmall.getFont(), "", 200, activity.getVertexBufferObjectManager());
        // initialize() puts each background at this z index minus one (499), so the text stays
        // above it.
        this.helpText.setZIndex(500);

        // Iniciar el texto para los tutoriales iniciales
        this.helpTextInitial = new Text(10, 20, fuenteSmall.getFont(), "", 350, activity.getVertexBufferObjectManager());
        this.helpTextInitial.setZIndex(500);
    }

    // Inicia los backgrounds de las ayudas del juego
    public void initialize() {
        // Inicia el background de los tutoriales generales
        this.background = new BackgroundHelp(this.activity, this.helpText.getZIndex() - 1, "general");

        // Iniciamos el background de los tutoriales iniciales
        this.backgroundInicial = new BackgroundHelp(this.activity, this.helpTextInitial.getZIndex() - 1, "inicial");

        // Registramos los touch areas
        this.activity.getScene().registerTouchArea(this.background);
        // Without registration the scene delivers no touches to the backgrounds. initialize() must
        // run after the constructor and before attachChilds() or any show call, because those use
        // the backgrounds.
        this.activity.getScene().registerTouchArea(this.backgroundInicial);
    }

    // Mostrar un mensaje por la posicion en los mensajes aun por salir
    public void showHelpByNumHelp(final int num, final float xObjeto, final float yObjeto) {
        // Obtenemos el ID del mensaje que se quiere mostrar
        final int itemMostrar = this.mostrados[num];

        // Eliminar el id del mensaje del array de los ids
        this.unsetFromMostrados(num);

        // Mostrar la ayuda
        if (itemMostrar >= 0) this.showHelpByText(this.textosTutorialGeneral[itemMostrar], xObjeto, yObjeto);
    }

    // Unset an id from the mostrados array
    private void unsetFromMostrados(final int num) {
        this.mostrados[num] = -1;
        // The whole array is saved each time, so shown helps stay shown after a restart. Its
        // length never changes, so slot numbers stay valid.
        this.activity.getShared().setVariableIntArray("tutorialShowed", this.mostrados);
    }

    // Mostrar un messsage de ayuda especifico por su id
    public void showHelpById(final int id, final float xObjeto, final float yObjeto) {
        // Si conseguimos un ID, lo almacenamos, sino no lo mostramos
        int itemMostrar = -1;

        // Posicion del item encontrado
        int iter = -1;

        // Recorremos el array para identificar si nos queda el item por mostrar
        for (int i = 0; i < this.mostrados.length; i++) {
            // Que nos queden todavia el item por mostrar
            if (this.mostrados[i] == id) {
                // Only the first slot holding id is used and cleared. If no slot holds it, or it
                // is already -1, nothing is shown.
                itemMostrar = id;

                // Hemos encontrado el dato para mostrar el help, seteado a -1 en el array de mostrados
                this.unsetFromMostrados(i);

                // Leido el item de la lista de los helps general
                iter = i;

                break;
            }
        }

        // Mostrar la ayuda
        if (itemMostrar >= 0) {
            // iter is the slot position, used here as the index into helpsListGeneral.
            this.showHelpByText(this.helpsListGeneral.get(iter).getText(), xObjeto, yObjeto);
        }
    }

    // Mostrar la ayuda por el texto que se quiere mostrar
    private void showHelpByText(final String texto, final float xObjeto, final float yObjeto) {
        this.helpText.setText(UtilHelps.wrap(texto, this.characters));
        // General helps enter with no pause.
        this.background.doEntrar(xObjeto, yObjeto, 0);
    }

    // Mostrar los helps iniciales
    public void showHelpInitials(final int actual) {
        // Mostrar la ayuda si el shared nos dice que no se ha mostrado todavia
        if (this.activity.getShared().getVariableBoolean("tutorialInitialShowed") == false) {
            // Obtener el texto adecuado a lo que llega en el parametro actual
            this.helpTextInitial.setText(UtilHelps.wrap(this.helpsListInicial.get(actual).getText(), this.characters));

            // Le seteamos el actual al background del tutorial
            this.backgroundInicial.setActual(actual);

            // Mostrar el background
            float pause = 0;
            // Only the first initial step waits (pause 2). Later steps enter at once.
            if (actual == 0) {
                pause = 2;
            }
            // actual must be below the number of initial texts (3 or 5). Once
            // tutorialInitialShowed is true, nothing is shown.
            this.backgroundInicial.doEntrar(this.positions[actual][0], this.positions[actual][1], pause);
        }
    }

    // Attachar los helps a la escena del juego
    public void attachChilds() {
        // Attachar el text al background y despues el bg a la scene
        this.background.attachChild(this.helpText);
        // The texts are children of their backgrounds, so they move with them.
        this.backgroundInicial.attachChild(this.helpTextInitial);
        this.activity.getScene().attachChild(this.background);
        this.activity.getScene().attachChild(this.backgroundInicial);

        // Attachar la mano en la escena del juego
        this.activity.getScene().attachChild(this.backgroundInicial.getMano());
        // The hands go straight onto the scene, not inside a background, with the initial one
        // added first.
        this.activity.getScene().attachChild(this.background.getMano());
    }

    // Funcion para hacer word wrap sobre un texto en Android
    public static String wrap(final String input, final int len) {
        // Recursive wrap: each line takes at most len characters and the rest is wrapped again.
        // input must not be null, and every line is trimmed.
        String in = input.trim();

        // Text shorter than len returns unchanged. Text of exactly len goes on to be split. If it
        // has no space, tab or hyphen, it comes back with a trailing line break, because the rest
        // wraps to nothing.
        if (in.length() < len) return in;

        // A line break within the first len characters is kept and doubled, which adds a blank
        // line. The text after it is wrapped separately.
        if (in.substring(0, len).contains("\n")) {
            in = in.substring(0, in.indexOf("\n")).trim() + "\n\n" + UtilHelps.wrap(in.substring(in.indexOf("\n") + 1), len);
        }
        else {
            // The search covers positions 0..len, so a break right at len counts. With len 10,
            // "hola mundo que tal" breaks at 10 and gives "hola mundo\nque tal". A hyphen break
            // starts the next line with the hyphen. A break at position 0 is ignored.
            final int found = Math.max(Math.max(in.lastIndexOf(" ", len), in.lastIndexOf("\t", len)), in.lastIndexOf("-", len));
            // Sin espacio, tab ni guion tras el inicio, se corta en len
            final int place = found > 0 ? found : len;
            in = in.substring(0, place).trim() + "\n" +
                 UtilHelps.wrap(in.substring(place), len);
        }

        return in;
    }

    // Getter del helpsListInicial
    public ArrayList<UtilHelpsBeanData> getHelpListInicial() {
        // Returns the list itself, so changes made by the caller affect showHelpInitials.
        return this.helpsListInicial;
    }
}
