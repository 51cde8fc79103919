/*
 * Describes one speed option: an int id, a name that SpeedPresenter shows as the row label, and an
 * int duration. All three are set by the constructor and can be changed through setters.
 */
package com.brarevel.tv.model;

public class SpeedBean {

    private int id;
    private String speedName;
    private int duration;

    public SpeedBean(int id, String speedName, int duration) {
        this.id = id;
        this.speedName = speedName;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpeedName() {
        return speedName;
    }

    public void setSpeedName(String speedName) {
        this.speedName = speedName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
