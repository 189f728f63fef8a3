/*
 * Implementations receive a ParcelReader through onReady.
 */
package app.emoji;

import com.valtenix.smooth.config.bill.ParcelReader;

public
interface Callback
{
    void onReady(
            ParcelReader parcelReader
    );
}
