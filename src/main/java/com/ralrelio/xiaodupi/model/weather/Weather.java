/*
 * Weather model built from a server JSON object. The constructor reads the display text and
 * particle settings from the nested "other_info" object, and the weather description and
 * temperature range from "weather_info". It then maps the particle type string to a ParticleStyle
 * once, so callers read the enum through getParticleStyle instead of parsing the string again. The
 * other accessors expose the raw strings unchanged.
 */
package com.ralrelio.xiaodupi.model.weather;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 天气Model
 */

public class Weather extends IModel {

    private String content;
    private String particleXml;
    private String particleType;
    private String particleUrl;
    private String weather;
    /**
     * Temperatures stay as strings exactly as the server sends them, so callers format or parse
     * them.
     */
    private String minTmp;
    private String maxTmp;
    private ParticleStyle particleStyle;

    /**
     * Values are read through the optJSONObject and optString helpers inherited from IModel, so
     * missing keys are handled however those helpers handle them.
     */
    public Weather(Context context, JSONObject modelJson) {
        super(context, modelJson);
        JSONObject other = optJSONObject(modelJson, "other_info");
        content = optString(other, "content");
        particleXml = optString(other, "particle_xml");
        particleType = optString(other, "particle_type");
        particleUrl = optString(other, "particle_url");
        JSONObject weatherInfo = optJSONObject(modelJson, "weather_info");
        weather = optString(weatherInfo, "weather");
        minTmp = optString(weatherInfo, "min_tmp");
        maxTmp = optString(weatherInfo, "max_tmp");
        // Derived once here. For example, "rain" gives RAIN, and an unlisted value such as "fog"
        // gives NORMAL.
        particleStyle = ParticleStyle.getStyle(particleType);
    }

    /**
     * Particle effect categories, with NORMAL as the fallback for any unrecognised type.
     */
    public enum ParticleStyle {
        NORMAL, FINE, WIND, RAIN,SNOW,CLOUD,CUSTOM;
        /**
         * Matches exact, case-sensitive lowercase names, so "Rain" falls to the default and yields
         * NORMAL.
         */
        public static ParticleStyle getStyle(String string){
            ParticleStyle result = NORMAL;
            switch (string){
                case "fine":
                    result = FINE;
                    break;
                case "wind":
                    result = WIND;
                    break;
                case "rain":
                    result = RAIN;
                    break;
                case "snow":
                    result = SNOW;
                    break;
                case "cloud":
                    result = CLOUD;
                    break;
                case "custom":
                    result = CUSTOM;
                    break;

                default:
                    result = NORMAL;
                    break;
            }
            return result;
        }
    }

    public ParticleStyle getParticleStyle() {
        return particleStyle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getparticleXml() {
        return particleXml;
    }

    public void setparticleXml(String particleXml) {
        this.particleXml = particleXml;
    }

    public String getparticleType() {
        return particleType;
    }

    /**
     * Only the string changes here; the particleStyle cached in the constructor is not recomputed,
     * so getParticleStyle keeps the old value.
     */
    public void setparticleType(String particleType) {
        this.particleType = particleType;
    }

    public String getparticleUrl() {
        return particleUrl;
    }

    public void setparticleUrl(String particleUrl) {
        this.particleUrl = particleUrl;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getMinTmp() {
        return minTmp;
    }

    public void setMinTmp(String minTmp) {
        this.minTmp = minTmp;
    }

    public String getMaxTmp() {
        return maxTmp;
    }

    public void setMaxTmp(String maxTmp) {
        this.maxTmp = maxTmp;
    }

}
