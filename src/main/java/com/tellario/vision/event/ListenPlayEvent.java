/*
 * Mutable event about an item with an int id. Three constructors cover separate uses: one carries
 * input text with its completion and correctness flags, one carries an int collect state, and one
 * carries only the id. Fields that a constructor does not set keep Java defaults.
 */
package com.tellario.vision.event;

public class ListenPlayEvent {
    private int id;
    private int isCollect;
    private String inputData;
    private boolean isInputOver;
    private boolean isCorrect;

    /**
     * isCollect is not set here and stays 0.
     */
    public ListenPlayEvent(int id, String inputData, boolean isInputOver, boolean isCorrect) {
        this.id = id;
        this.inputData = inputData;
        this.isInputOver = isInputOver;
        this.isCorrect = isCorrect;
    }

    /**
     * inputData stays null and both boolean flags stay false.
     */
    public ListenPlayEvent(int id, int isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }

    /**
     * Only id is set; inputData is null, isCollect is 0 and both flags are false.
     */
    public ListenPlayEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getInputData() {
        return inputData;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isInputOver() {
        return isInputOver;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInputData(String inputData) {
        this.inputData = inputData;
    }

    public void setInputOver(boolean inputOver) {
        isInputOver = inputOver;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
