/*
 * Carries one weather reading as six strings: condition, temperature, humidity, wind speed, wind
 * direction and pressure, each with plain accessors.
 */
package com.weather.life.model;

/**
 * Weather at a position, all values as the server's text: text is the Chinese condition
 * (晴, 多云 ...), wind_direction the Chinese direction (东, 西北 ...).
 */
public class WeatherBean {
    private String text;
    /**
     * Numeric readings stay strings, so callers that compare or compute must parse them and handle
     * null or non-numeric text.
     */
    private String temperature;
    private String humidity;
    private String wind_speed;
    /**
     * Wind direction is free text like the condition, so matching it means comparing strings, not
     * angles.
     */
    private String wind_direction;
    private String pressure;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(String wind_speed) {
        this.wind_speed = wind_speed;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(String wind_direction) {
        this.wind_direction = wind_direction;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }
}
