/*
 * Holds a named account number with a check flag and passes through Android Parcels by writing
 * name, account and flag, then reading them back in that same order.
 */
package com.pelrator.oieuehxal.mxuwhahkakx.model

import android.os.Parcel
import android.os.Parcelable

data class AccountItem(var name: String, var account: Int ,var isCheck: Boolean):
    Parcelable{
    override fun describeContents(): Int =0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(account)
        // The flag is written as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if(isCheck)1 else 0)
    }

    companion object CREATOR:Parcelable.Creator<AccountItem> {
        override fun createFromParcel(parcel: Parcel):AccountItem = AccountItem(parcel.readString()!!, parcel.readInt(),parcel.readInt()!=0)

        override fun newArray(size: Int): Array<AccountItem?> =arrayOfNulls(size)
    }
}
