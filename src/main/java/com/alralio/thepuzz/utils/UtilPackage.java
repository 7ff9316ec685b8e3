package com.alralio.thepuzz.utils;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/**
 * Clase util para ver el nombre del paquete en curso
 *
 */
public class UtilPackage {
    // Paquete de la app
    private String paquete;

    // App name
    private String appName;

    // Ids con los publisher ids del admob asociados a la cuenta
    private String idAd, idAdInterstitial;

    // Boolean que indica si el serial que esta cogiendo es premium o no
    private Boolean premium = false;

    // Indica si hay que mostrar anuncios o no (según el paquete que estemos usando)
    private Boolean showAd = true;

    // Booleano para saber que estamos en modo classic
    private Boolean isClassic = false;

    // Boolean que indica si hemos desbloqueado todos los niveles
    private Boolean unlockedAllLevels = false;

    // Tamaño del banner de la app
    private AdSize banner_size = AdSize.BANNER;

    private int naveY;

    // Cargar el global context para poder cargar la parametrizacion del objeto UtilPackage
    private final Context context;

    // Constructor de la clase UtilPackage
    public UtilPackage(final Context context) {
        this.context = context;

        this.initialize();
    }

    // Función que se encarga de iniciar la parametrización según el paquete de la app
    private void initialize() {
        // Averiguar el paquete del que ha llamado
        this.paquete = this.context.getPackageName();
        
        // Id de interstitial por defecto
        this.idAdInterstitial = "AD_UNIT_ID_PLACEHOLDER_INTERSTITIAL_1";

        // Settings depend on the package name. An unmatched package keeps the defaults: ads on,
        // BANNER size, not premium, null idAd and appName, and the default interstitial id.
        if (this.paquete.equals("com.firstdev.thepuzz")) {
            this.premium = false;
            this.banner_size = AdSize.BANNER;
            // Three packages share appName "thepuzz", so appName alone does not tell them apart.
            this.appName = "thepuzz";
            this.showAd = true;
            this.idAd = "AD_UNIT_ID_PLACEHOLDER_1";
        }
        else if (this.paquete.equals("com.firstdev.kidspuzz")) {
            this.premium = false;
            this.banner_size = AdSize.BANNER;
            this.appName = "thepuzzkids";
            this.showAd = true;
            this.idAd = "AD_UNIT_ID_PLACEHOLDER_2";
        }
        else if (this.paquete.equals("com.firstdev.mypuzz")) {
            this.premium = false;
            this.banner_size = AdSize.BANNER;
            this.appName = "thepuzzsimple";
            this.showAd = true;
            this.idAd = "AD_UNIT_ID_PLACEHOLDER_3";
        }
        else if (this.paquete.equals("com.firstdev.thepuzzpremium")) {
            // Premium turns ads off and leaves banner_size at its default.
            this.premium = true;
            this.appName = "thepuzzpremium";
            this.showAd = false;
            this.idAd = "AD_UNIT_ID_PLACEHOLDER_4";
        }
        else if (this.paquete.equals("com.seconddev.thepuzz")) {
            this.premium = false;
            this.banner_size = AdSize.BANNER;
            this.appName = "thepuzz";
            this.showAd = true;
            this.idAd = "AD_UNIT_ID_PLACEHOLDER_5";
            // Only this package and the next one replace the default interstitial id.
            this.idAdInterstitial = "AD_UNIT_ID_PLACEHOLDER_INTERSTITIAL_2";
        }
        else if (this.paquete.equals("com.alralio.thepuzz")) {
            this.premium = false;
            this.banner_size = AdSize.BANNER;
            this.appName = "thepuzz";
            this.showAd = true;
            this.idAd = "AD_UNIT_ID_PLACEHOLDER_6";
            this.idAdInterstitial = "AD_UNIT_ID_PLACEHOLDER_INTERSTITIAL_3";
        }
    }

    /**
     * @return the id_ad
     */
    public String getIdAd() {
        return this.idAd;
    }

    /**
     * @return the id_ad_interstitial
     */
    public String getIdAdInterstitial() {
        return this.idAdInterstitial;
    }

    /**
     * @return the paquete
     */
    public String getPaquete() {
        return this.paquete;
    }

    /**
     * @return the appName
     */
    public String getAppName() {
        return this.appName;
    }

    /**
     * @return the premium
     */
    public boolean isPremium() {
        return this.premium;
    }

    /**
     * @return the naveY
     */
    public int getNaveY() {
        return this.naveY;
    }

    /**
     * @return the banner_size
     */
    public AdSize getBannerSize() {
        return this.banner_size;
    }

    /**
     * @return the showAd
     */
    public boolean getShowAd() {
        return this.showAd;
    }

    /**
     * @return the isClassic
     */
    public boolean isClassic() {
        return this.isClassic;
    }

    /**
     * @return the unlockedAllLevels
     */
    public boolean isUnlockedAllLevels() {
        return this.unlockedAllLevels;
    }
}
