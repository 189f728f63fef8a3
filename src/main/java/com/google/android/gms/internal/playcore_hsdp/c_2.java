/*
 * Supplies one Object for each zza call; e_2 wraps an implementation to memoize it.
 */
package com.google.android.gms.internal.playcore_hsdp;

public interface c_2{
    Object zza();
}
