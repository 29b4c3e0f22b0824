/*
 * A NamedValue of name and string value that Android can write to a Parcel and recreate from one.
 */
package app.parcel2;

import metadata.picture.NamedValue;

import app.parcel.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableValue extends NamedValue
{
    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableValue> CREATOR = new ParcelableCreator(2);

    public ParcelableValue(String name, String value)
    {
        super(name, value);
    }

    public ParcelableValue(Parcel source)
    {
        super(source);
    }
}
