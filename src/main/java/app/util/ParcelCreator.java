package app.util;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.valtenix.smooth.config.bill.ParcelReader;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.zzbj;
import com.google.android.gms.location.zzbo;
import com.google.android.gms.location.zzbq;
import com.google.android.gms.location.zzbx;
import com.google.android.gms.location.zzs;
import com.google.android.material.badge.BadgeState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.Checks;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;
    public ParcelCreator(int i) {
        this.kind = i;
    }
    @Override
    public final Object[] newArray(int paramInt) {
        switch(kind){
            case 0:
                return new ParcelImpl[paramInt];
            case 1:
                return new GeofencingRequest[paramInt];
            case 2:
                return new LocationAvailability[paramInt];
            case 3:
                return new LocationRequest[paramInt];
            case 4:
                return new LocationResult[paramInt];
            case 5:
                return new zzbj[paramInt];
            case 6:
                return new LocationSettingsRequest[paramInt];
            case 7:
                return new LocationSettingsResult[paramInt];
            case 8:
                return new LocationSettingsStates[paramInt];
            case 9:
                return new zzbo[paramInt];
            case 10:
                return new zzbq[paramInt];
            case 11:
                return new SleepClassifyEvent[paramInt];
            case 12:
                return new SleepSegmentEvent[paramInt];
            case 13:
                return new SleepSegmentRequest[paramInt];
            case 14:
                return new zzbx[paramInt];
            case 15:
                return new ActivityRecognitionResult[paramInt];
            case 16:
                return new ActivityTransition[paramInt];
            case 17:
                return new ActivityTransitionEvent[paramInt];
            case 18:
                return new ActivityTransitionRequest[paramInt];
            case 19:
                return new ActivityTransitionResult[paramInt];
            case 20:
                return new DetectedActivity[paramInt];
            case 21:
                return new zzs[paramInt];
            case 22:
                return new PlaceReport[paramInt];
            case 23:
                return new BadgeState.State[paramInt];
            case 24:
                return new ModuleAvailabilityResponse[paramInt];
            case 25:
                return new ModuleInstallIntentResponse[paramInt];
            case 26:
                return new ModuleInstallResponse[paramInt];
            default:
                return new ModuleInstallStatusUpdate[paramInt];
        }
    }
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind){
            case 0:
                return new ParcelImpl(parcel);
            case 1: {
                String tag = "";
                String contextTag = null;
                ArrayList geofences = null;
                int initialTrigger = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            geofences = ParcelReader.readTypedList(parcel, header, zzbe.CREATOR);
                            break;
                        case '\u0002':
                            initialTrigger = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            tag = ParcelReader.readString(parcel, header);
                            break;
                        case '\u0004':
                            contextTag = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new GeofencingRequest(geofences, initialTrigger, tag, contextTag);
            }
            case 2: {
                int locationStatus = 1000;
                int secondStatus = 1;
                long elapsedTime = 0L;
                zzbo[] batchedStatus = null;
                int firstStatus = 1;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            secondStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            elapsedTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            locationStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            batchedStatus = (zzbo[]) ParcelReader.readTypedArray(parcel, header, zzbo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                LocationAvailability availability = new LocationAvailability();
                availability.i = locationStatus;
                availability.f = firstStatus;
                availability.g = secondStatus;
                availability.h = elapsedTime;
                availability.j_2 = batchedStatus;
                return availability;
            }
            case 3: {
                boolean explicitFastest = false;
                boolean waitForAccurate = false;
                float smallestDisplacement = 0.0f;
                long maxWaitTime = 0L;
                int numUpdates = Integer.MAX_VALUE;
                long interval = 3600000;
                long fastestInterval = 600000;
                long expireAt = Long.MAX_VALUE;
                int priority = 102;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            priority = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            interval = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            fastestInterval = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            explicitFastest = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            expireAt = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0006':
                            numUpdates = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            smallestDisplacement = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            maxWaitTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            waitForAccurate = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.f = priority;
                locationRequest.g = interval;
                locationRequest.h = fastestInterval;
                locationRequest.i = explicitFastest;
                locationRequest.j_2 = expireAt;
                locationRequest.k = numUpdates;
                locationRequest.l = smallestDisplacement;
                locationRequest.m = maxWaitTime;
                locationRequest.n = waitForAccurate;
                return locationRequest;
            }
            case 4: {
                List locations = LocationResult.g;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            locations = ParcelReader.readTypedList(parcel, header, Location.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new LocationResult(locations);
            }
            case 5: {
                String firstText =  "" ;
                String secondText = "" ;
                String thirdText = "" ;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            secondText = ParcelReader.readString(parcel, header);
                            break;
                        case '\u0002':
                            thirdText = ParcelReader.readString(parcel, header);
                            break;
                        case '\u0005':
                            firstText = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new zzbj(firstText, secondText, thirdText);
            }
            case 6: {
                boolean needBle = false;
                zzbj configuration = null;
                ArrayList requests = null;
                boolean alwaysShow = false;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            requests = ParcelReader.readTypedList(parcel, header, LocationRequest.CREATOR);
                            break;
                        case '\u0002':
                            alwaysShow = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            needBle = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            configuration = (zzbj) ParcelReader.readParcelable(parcel, header, zzbj.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new LocationSettingsRequest(requests, alwaysShow, needBle, configuration);
            }
            case 7: {
                Status status = null;
                LocationSettingsStates states = null;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            status = (Status) ParcelReader.readParcelable(parcel, header, Status.CREATOR);
                            break;
                        case '\u0002':
                            states = (LocationSettingsStates) ParcelReader.readParcelable(parcel, header, LocationSettingsStates.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new LocationSettingsResult(status, states);
            }
            case 8: {
                boolean blePresent = false;
                boolean networkPresent = false;
                boolean gpsPresent = false;
                boolean bleUsable = false;
                boolean networkUsable = false;
                boolean gpsUsable = false;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            gpsUsable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            networkUsable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            bleUsable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            gpsPresent = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            networkPresent = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            blePresent = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new LocationSettingsStates(gpsUsable, networkUsable, bleUsable, gpsPresent, networkPresent, blePresent);
            }
            case 9: {
                long secondTime = -1L;
                long firstTime = -1;
                int secondValue = 1;
                int firstValue = 1;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstValue = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            secondValue = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            firstTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            secondTime = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new zzbo(firstValue, secondValue, firstTime, secondTime);
            }
            case 10: {
                String tag = "" ;
                ArrayList<String> ids = null;
                PendingIntent pendingIntent = null;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            ids = ParcelReader.readStringList(parcel, header);
                            break;
                        case '\u0002':
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\u0003':
                            tag = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new zzbq(ids, pendingIntent, tag);
            }
            case 11: {
                int minLightDiff = 0;
                int nightAttribution = 0;
                int lightDiff = 0;
                boolean lightDiffValid = false;
                int noise = 0;
                int light = 0;
                int motion = 0;
                int confidence = 0;
                int timestamp = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            timestamp = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            confidence = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            motion = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            light = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            noise = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0006':
                            lightDiff = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            nightAttribution = ParcelReader.readInt(parcel, header);
                            break;
                        case '\b':
                            lightDiffValid = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            minLightDiff = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new SleepClassifyEvent(timestamp, confidence, motion, light, noise, lightDiff, nightAttribution, lightDiffValid, minLightDiff);
            }
            case 12: {
                int segmentConfidence = 0;
                int missingData = 0;
                int status = 0;
                long endTime = 0;
                long startTime = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            startTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0002':
                            endTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            status = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            missingData = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            segmentConfidence = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new SleepSegmentEvent(status, missingData, segmentConfidence, startTime, endTime);
            }
            case 13: {
                ArrayList details = null;
                int requestType = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            details = ParcelReader.readTypedList(parcel, header, zzbx.CREATOR);
                            break;
                        case '\u0002':
                            requestType = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new SleepSegmentRequest(requestType, details);
            }
            case 14: {
                int fourthValue = 0;
                int thirdValue = 0;
                int secondValue = 0;
                int firstValue = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstValue = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            secondValue = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            thirdValue = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            fourthValue = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new zzbx(firstValue, secondValue, thirdValue, fourthValue);
            }
            case 15: {
                ArrayList activities = null;
                Bundle extras = null;
                long elapsedRealtime = 0;
                long time = 0;
                int detectorInfo = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            activities = ParcelReader.readTypedList(parcel, header, DetectedActivity.CREATOR);
                            break;
                        case '\u0002':
                            time = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            elapsedRealtime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            detectorInfo = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            extras = ParcelReader.readBundle(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                ActivityRecognitionResult result = new ActivityRecognitionResult();
                boolean timesSet = true;
                Checks.check("Must have at least 1 detected activity", activities != null && activities.size() > 0);
                if (time <= 0 || elapsedRealtime <= 0) {
                    timesSet = false;
                }
                Checks.check("Must set times", timesSet);
                result.f = activities;
                result.g = time;
                result.h = elapsedRealtime;
                result.i = detectorInfo;
                result.j_2 = extras;
                return result;
            }
            case 16: {
                int transitionType = 0;
                int activityType = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            activityType = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            transitionType = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ActivityTransition(activityType, transitionType);
            }
            case 17: {
                int activityType = 0;
                int transitionType = 0;
                long elapsedRealtime = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            activityType = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            transitionType = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            elapsedRealtime = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ActivityTransitionEvent(activityType, transitionType, elapsedRealtime);
            }
            case 18: {
                ArrayList transitions = null;
                String tag = null;
                ArrayList clients = null;
                String contextTag = null;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            transitions = ParcelReader.readTypedList(parcel, header, ActivityTransition.CREATOR);
                            break;
                        case '\u0002':
                            tag = ParcelReader.readString(parcel, header);
                            break;
                        case '\u0003':
                            clients = ParcelReader.readTypedList(parcel, header, ClientIdentity.CREATOR);
                            break;
                        case '\u0004':
                            contextTag = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ActivityTransitionRequest(transitions, tag, clients, contextTag);
            }
            case 19: {
                ArrayList events = null;
                Bundle extras = null;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            events = ParcelReader.readTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                            break;
                        case '\u0002':
                            extras = ParcelReader.readBundle(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ActivityTransitionResult(events, extras);
            }
            case 20: {
                int type = 0;
                int confidence = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            confidence = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                DetectedActivity activity = new DetectedActivity();
                activity.f = type;
                activity.g = confidence;
                return activity;
            }
            case 21: {
                boolean enabled = true;
                float minDistance = 0.0f;
                long expiration = Long.MAX_VALUE;
                long minInterval = 50;
                int maxUpdates = Integer.MAX_VALUE;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            enabled = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            minInterval = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            minDistance = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0004':
                            expiration = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0005':
                            maxUpdates = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new zzs(enabled, minInterval, minDistance, expiration, maxUpdates);
            }
            case 22: {
                String placeId = null;
                int versionCode = 0;
                String tag = null;
                String source = null;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            placeId = ParcelReader.readString(parcel, header);
                            break;
                        case '\u0003':
                            tag = ParcelReader.readString(parcel, header);
                            break;
                        case '\u0004':
                            source = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new PlaceReport(versionCode, placeId, tag, source);
            }
            case 23: {
                BadgeState.State state = new BadgeState.State(0);
                state.d = 255;
                state.e = -2;
                state.f = -2;
                state.l = Boolean.TRUE;
                state.a = parcel.readInt();
                state.b = (Integer) parcel.readSerializable();
                state.c = (Integer) parcel.readSerializable();
                state.d = parcel.readInt();
                state.e = parcel.readInt();
                state.f = parcel.readInt();
                state.h = parcel.readString();
                state.i = parcel.readInt();
                state.k = (Integer) parcel.readSerializable();
                state.m = (Integer) parcel.readSerializable();
                state.n = (Integer) parcel.readSerializable();
                state.o = (Integer) parcel.readSerializable();
                state.p = (Integer) parcel.readSerializable();
                state.q = (Integer) parcel.readSerializable();
                state.r = (Integer) parcel.readSerializable();
                state.l = (Boolean) parcel.readSerializable();
                state.g = (Locale) parcel.readSerializable();
                return state;
            }
            case 24: {
                int availabilityStatus = 0;
                boolean modulesAvailable = false;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            modulesAvailable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            availabilityStatus = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ModuleAvailabilityResponse(availabilityStatus, modulesAvailable);
            }
            case 25: {
                PendingIntent pendingIntent = null;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 26: {
                boolean alreadyInstalled = false;
                int sessionId = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            sessionId = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            alreadyInstalled = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ModuleInstallResponse(sessionId, alreadyInstalled);
            }
            default: {
                Long totalBytes = null;
                int installState = 0;
                Long bytesDownloaded = null;
                int sessionId = 0;
                int errorCode = 0;
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            sessionId = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            installState = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            bytesDownloaded = ParcelReader.readLongObject(parcel, header);
                            break;
                        case '\u0004':
                            totalBytes = ParcelReader.readLongObject(parcel, header);
                            break;
                        case '\u0005':
                            errorCode = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.finishRead(parcel, end);
                return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode);
            }
        }
    }
}
