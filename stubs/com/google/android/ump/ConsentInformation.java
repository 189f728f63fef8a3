package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump, not served by Maven
 * Central): the user's consent state. Here consent is never required, so ads may be requested.
 */
public interface ConsentInformation {

    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }
}
