/*
 * Empty Serializable class; e_2 uses an instance only as its lock.
 */
package com.google.android.gms.internal.playcore_hsdp;

import java.io.Serializable;

public final class f_2 implements Serializable{
}
