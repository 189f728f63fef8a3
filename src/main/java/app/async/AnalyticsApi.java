/*
 * Declares an analytics contract with no implementation here: event calls take an origin, an event
 * name and a Bundle, ad unit exposure uses paired begin and end calls keyed by unit id, and
 * property queries filter by origin and name prefix.
 */
package app.async;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsApi {
    void logEvent(String originName, String eventName,Bundle eventParams);
    void setDefaultEventParameters(Bundle params);
    void beginAdUnitExposure(String adUnitId);
    void endAdUnitExposure(String adUnitId);
    void logEventInternal(String originName, String eventName,Bundle params);
    List getConditionalUserProperties(String originName, String namePrefix);
    int getMaxUserProperties(String originName);
    Map getUserProperties(String originName, String namePrefix,boolean includeInternal);
    String getAppInstanceId();
    String getCurrentScreenName();
    String getCurrentScreenClass();
    String getGmpAppId();
    long generateEventId();
}
