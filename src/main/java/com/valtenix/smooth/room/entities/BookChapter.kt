/*
 * Stores one chapter of a book in the chapters table and ties it to its BookInfo row by bookUrl,
 * so deleting a book also deletes its chapters. A unique index allows at most one chapter per
 * index within a book. The display-title methods remove CR and LF, optionally run
 * StringUtils.convert, and wrap VIP chapters in string resources chosen by isPay and
 * ConstantBase.isVip(). Parcelable is written by hand: writeToParcel and Creator.createFromParcel
 * must keep the same field order and encodings, or fields are read back shifted.
 */
package com.valtenix.smooth.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.Entity
import config.ConstantBase
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.utils.StringUtils

/**
 * The key pairs url with bookUrl, yet equals and hashCode below compare url alone.
 */
@Entity(
    tableName = "chapters",
    primaryKeys = ["url", "bookUrl"],
    indices = [Index(value = ["bookUrl"]), Index(value = ["bookUrl", "index"], unique = true)],
    foreignKeys = [ForeignKey(entity = BookInfo::class, parentColumns = ["bookUrl"], childColumns = ["bookUrl"], onDelete = ForeignKey.CASCADE)]
)
/**
 * isVip is the only constructor parameter with no default, so every construction must pass it.
 */
data class BookChapter(
    @ColumnInfo(name = "url") var url: String = "",
    @ColumnInfo(name = "title") var title: String = "",
    @ColumnInfo(name = "baseUrl") var baseUrl: String = "",
    @ColumnInfo(name = "bookUrl") var bookUrl: String = "",
    @ColumnInfo(name = "index") var index: Int = 0,
    @ColumnInfo(name = "isVip") var isVip: Boolean,
    @ColumnInfo(name = "isPay") var isPay: Boolean = false,
    @ColumnInfo(name = "isVolume") var isVolume: Boolean = false,
    @ColumnInfo(name = "resourceUrl") var resourceUrl: String? = null,
    @ColumnInfo(name = "tag") var tag: String? = null,
    @ColumnInfo(name = "start") var start: Long? = null,
    @ColumnInfo(name = "end") var end: Long? = null,
    @ColumnInfo(name = "variable") var variable: String? = null
) : Parcelable {

    /**
     * 判断如果url相同 章节则相同
     */
    override fun equals(other: Any?): Boolean {
        if (other is BookChapter) {
            return other.url == url
        }
        return false
    }

    /**
     * A non-VIP chapter gets only the cleaned title. A VIP chapter gets payed_title when isPay is
     * set, the bare title when ConstantBase.isVip() is true, and vip_title otherwise. Example:
     * title "A\r\nB" with chineseConvert false, isVip true, isPay false and a non-VIP user becomes
     * vip_title formatted with "AB".
     */
    fun getDisplayTitle(chineseConvert: Boolean = true): String {
        var tChapterName: String = title
        val regex = "[\\r\\n]".toRegex()
        // 清除回车换行符
        tChapterName = regex.replace(tChapterName, "")
        if (chineseConvert) {
            tChapterName = StringUtils.convert(tChapterName)
        }
        if (isVip) {
            tChapterName = if (isPay) {
                MyApp.instance.getString(R.string.payed_title, tChapterName)
            } else if (isVip && ConstantBase.isVip()) {
                tChapterName
            } else {
                MyApp.instance.getString(R.string.vip_title, tChapterName)
            }
        }
        return tChapterName
    }

    /**
     * Unlike getDisplayTitle, this wraps every VIP chapter in vip_title2, whatever isPay or the
     * user's status.
     */
    fun getDisplayTitle2(chineseConvert: Boolean = true): String {
        var tChapterName: String = title
        val regex = "[\\r\\n]".toRegex()
        // 清除回车换行符
        tChapterName = regex.replace(tChapterName, "")
        if (chineseConvert) {
            tChapterName = StringUtils.convert(tChapterName)
        }
        if (isVip) {
            tChapterName = MyApp.instance.getString(R.string.vip_title2, tChapterName)
        }
        return tChapterName
    }

    /**
     * Converts the raw title without removing line breaks.
     */
    fun getBTitle(): String = StringUtils.convert(title)

    fun getFileName(): String = title

    override fun hashCode(): Int = url.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(baseUrl)
        dest.writeString(bookUrl)
        dest.writeInt(index)
        // Booleans are written as the ints 1 or 0; Creator reads any non-zero value as true.
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeInt(if (isPay) 1 else 0)
        dest.writeInt(if (isVolume) 1 else 0)
        dest.writeString(resourceUrl)
        dest.writeString(tag)
        // A nullable Long is written as a 0/1 presence flag, followed by the value only when it is
        // present; Creator reads the flag first to decide whether to read a long.
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(start!!)
        }
        if (end == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(end!!)
        }
        dest.writeString(variable)
    }

    class Creator : Parcelable.Creator<BookChapter> {
        override fun createFromParcel(source: Parcel): BookChapter = BookChapter(
            url = source.readString()!!,
            title = source.readString()!!,
            baseUrl = source.readString()!!,
            bookUrl = source.readString()!!,
            index = source.readInt(),
            isVip = source.readInt() != 0,
            isPay = source.readInt() != 0,
            isVolume = source.readInt() != 0,
            resourceUrl = source.readString(),
            tag = source.readString(),
            start = if (source.readInt() != 0) source.readLong() else null,
            end = if (source.readInt() != 0) source.readLong() else null,
            variable = source.readString()
        )

        override fun newArray(size: Int): Array<BookChapter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookChapter> = Creator()
    }


}
