/*
 * Memoizes a c_2. The first zza call locks on a, asks b for the value, stores it in c and clears
 * b. Later calls see b null and return c without locking. If the wrapped zza throws, b stays set
 * and the next call tries again. toString shows the pending supplier or, once filled, the cached
 * value.
 */
package com.google.android.gms.internal.playcore_hsdp;

// Caches the first value produced by the wrapped supplier, then drops the supplier.
public final class e_2 implements c_2{

    public final f_2 a = new f_2();

    /**
     * Volatile so that a thread reading null here also sees the c written just before b was
     * cleared.
     */
    public volatile c_2 b;

    public Object c;

    public e_2(c_2 b){
        this.b = b;
    }

    @Override
    public final String toString(){
        Object object = b;
        if(object == null){
            Object obj = c;
            StringBuilder sb= new StringBuilder();
            sb.append("<supplier that returned ");
            sb.append(obj);
            sb.append(">");
            object = sb.toString();
        }
        StringBuilder sb1 = new StringBuilder();
        sb1.append("Suppliers.memoize(");
        sb1.append(object);
        sb1.append(")");
        return sb1.toString();
    }

    @Override
    public final Object zza(){
        c_2 supplier = b;
        if(supplier != null){
            synchronized(a){
                // Rechecked under the lock because another thread may have filled c while this one
                // waited.
                if(b != null){
                    Object obj = b.zza();
                    c = obj;
                    b = null;
                    return obj;
                }
            }
        }
        return c;
    }
}
