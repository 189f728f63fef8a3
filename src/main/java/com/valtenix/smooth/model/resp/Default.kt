/*
 * Declares an empty class with no members or state.
 */
package com.valtenix.smooth.model.resp

class Default
