package com.alralio.thepuzz.utils;

/**
 * Objeto de datos para almacenar los datos relativos a las puntuaciones de los jugadores
 *
 */
public class UtilHiscoresData {
    // Variables de puntuacion, usuario y ranking
    private int score, ranking;
    /**
     * Fields stay 0 or null until set. UtilHiscores sets all three on every entry it builds.
     */
    private String user;

    // Metodo vacio (no es un constructor)
    public void UtilHiscoreData() {
    }

    public void setScore(final int score) {
        this.score = score;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public int getScore() {
        return this.score;
    }

    public String getUser() {
        return this.user;
    }

    public void setRanking(final int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return this.ranking;
    }
}
