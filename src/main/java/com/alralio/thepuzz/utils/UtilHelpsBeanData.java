package com.alralio.thepuzz.utils;

/**
 * Un mensaje de ayuda con su id
 *
 */
public class UtilHelpsBeanData {
    private final int id;
    private final String text;

    /**
     * Both values are fixed at construction; there are no setters.
     */
    public UtilHelpsBeanData(final int id, final String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
