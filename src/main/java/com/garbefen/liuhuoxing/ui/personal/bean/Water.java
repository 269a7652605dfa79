package com.garbefen.liuhuoxing.ui.personal.bean;

/**
 * One bubble of the mining chart (WaterView): its amount and its label.
 */
public class Water {
    private int number;
    private String name;

    public Water(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
