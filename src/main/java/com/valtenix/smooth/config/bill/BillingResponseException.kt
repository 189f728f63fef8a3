package com.valtenix.smooth.config.bill

/** A billing call that ended with a response code other than OK. */
class BillingResponseException(val responseCode: Int) :
    Exception("Billing response code $responseCode")
