/*
 * One forecast entry split into day and night parts: icon, temperatures, wind directions, wind
 * powers, and a sunrise/sunset text. Every value is a String, including the temperatures and wind
 * powers, so a caller that compares or calculates must parse them first and handle text that is
 * not numeric. No value is checked or converted here.
 */
package com.ralnora.farmcourses.entity.entity;

public class WeatherItems {

    /**
     * A string taken as given; it is not an Android drawable id, unlike WeatherMap's icon field.
     */
    private String day_icon; //白天天气图标
    private String night_wind_direction;//夜间风向
    /**
     * A string, so comparing two temperatures with string ordering gives wrong results, for
     * example "9" sorts after "10".
     */
    private String day_temp;//白天温度
    private String night_temp;//夜间温度
    private String day_wind_direction;//白天风向
    /**
     * Stored as text, in whatever units or wording the setter received.
     */
    private String day_wind_power;//白天风力
    private String night_wind_power;//夜间风力
    /**
     * One string holds both times; any splitting into sunrise and sunset is left to the reader.
     */
    private String sun_time;//日出日落

    public void setDay_icon(String day_icon) {
        this.day_icon = day_icon;
    }

    public void setNight_wind_direction(String night_wind_direction) {
        this.night_wind_direction = night_wind_direction;
    }

    public void setDay_temp(String day_temp) {
        this.day_temp = day_temp;
    }

    public void setNight_temp(String night_temp) {
        this.night_temp = night_temp;
    }

    public void setDay_wind_direction(String day_wind_direction) {
        this.day_wind_direction = day_wind_direction;
    }

    public void setDay_wind_power(String day_wind_power) {
        this.day_wind_power = day_wind_power;
    }

    public void setNight_wind_power(String night_wind_power) {
        this.night_wind_power = night_wind_power;
    }

    public void setSun_time(String sun_time) {
        this.sun_time = sun_time;
    }

    public String getDay_icon() {
        return day_icon;
    }

    public String getNight_wind_direction() {
        return night_wind_direction;
    }

    public String getDay_temp() {
        return day_temp;
    }

    public String getNight_temp() {
        return night_temp;
    }

    public String getDay_wind_direction() {
        return day_wind_direction;
    }

    public String getDay_wind_power() {
        return day_wind_power;
    }

    public String getNight_wind_power() {
        return night_wind_power;
    }

    public String getSun_time() {
        return sun_time;
    }
}
