/*
 * Immutable picture metadata entry that moves between a byte stream, a Parcel and a
 * MetadataBuilder. parse reads the fields from a ParsableByteReader in a fixed order, with each
 * string and the picture data preceded by an int length. writeToParcel and the Parcel constructor
 * use one shared field order, and CREATOR rebuilds instances through that constructor. writeTo
 * hands only the picture type and bytes to the builder. equals and hashCode cover every field,
 * comparing and hashing the picture bytes by content.
 */
package metadata.picture;

import app.dispatch.MetadataBuilder;

import question.BankFormViewModel;
import app.question.ParsableByteReader;

import app.serviceconnection.ParcelableCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import entry.MetadataEntry;

import encoding.Charsets;

public final class PictureFrame implements MetadataEntry {
    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PictureFrame> CREATOR = new ParcelableCreatorFactory(7);
    public final String description;
    public final int height;
    public final String mimeType;
    public final int pictureType;
    public final byte[] pictureData;
    public final int width;
    public final int colorDepth;
    public final int colorCount;

    public PictureFrame(int pictureType, String mimeType, String description, int width,
            int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    /**
     * Reads fields in stream order. The MIME type is decoded with MIME_CHARSET and the description
     * with TEXT_CHARSET, each after its own int length.
     */
    public static PictureFrame parse(ParsableByteReader parsableByteReader) {
        int pictureType = parsableByteReader.readInt();
        // The inner readInt runs first, so the length is consumed before the string bytes it
        // describes.
        String mimeType =
                parsableByteReader.readString(parsableByteReader.readInt(), Charsets.MIME_CHARSET);
        String description =
                parsableByteReader.readString(parsableByteReader.readInt(), Charsets.TEXT_CHARSET);
        int width = parsableByteReader.readInt();
        int height = parsableByteReader.readInt();
        int colorDepth = parsableByteReader.readInt();
        int colorCount = parsableByteReader.readInt();
        int pictureDataLength = parsableByteReader.readInt();
        // The declared length is checked for being negative inside readPictureData, not here.
        byte[] pictureData = readPictureData(parsableByteReader, pictureDataLength);
        return new PictureFrame(
                pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    /**
     * A negative length throws IllegalArgumentException. Lengths up to 65536 are read straight
     * into an array of exactly that size. Larger lengths are read in 65536-byte chunks; for
     * example, 150000 is read as 65536, 65536 and 18928 bytes.
     */
    private static byte[] readPictureData(ParsableByteReader reader, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Invalid picture data length: " + length);
        }
        final int chunkSize = 64 * 1024;
        // A length of 0 yields an empty array.
        if (length <= chunkSize) {
            byte[] data = new byte[length];
            reader.readBytes(data, 0, length);
            return data;
        }
        // Above the chunk size, the output buffer grows as bytes are actually read rather than
        // being sized up front from the declared length.
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunkSize);
            reader.readBytes(chunk, 0, count);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        // Returns a new array holding exactly the length bytes read.
        return out.toByteArray();
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, two strings, four ints, then a byte array must match the Parcel
        // constructor, or the fields are read back shifted.
        dest.writeInt(pictureType);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(colorDepth);
        dest.writeInt(colorCount);
        dest.writeByteArray(pictureData);
    }

    // MetadataEntry
    @Override
    public void writeTo(MetadataBuilder builder) {
        // The MIME type, description and dimensions are not passed to the builder.
        builder.setPicture(pictureType, pictureData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so null and any other type are unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PictureFrame other = (PictureFrame) o;
        // mimeType and description must be non-null here and in hashCode, which dereference them.
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && colorDepth == other.colorDepth
                && colorCount == other.colorCount
                && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        // Folds every field with multiplier 31, using the same fields as equals, so equal frames
        // always hash alike.
        int result = 17;
        result = 31 * result + pictureType;
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + colorDepth;
        result = 31 * result + colorCount;
        result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    // Parcelable
    public PictureFrame(Parcel in) {
        // Reads fields in the order writeToParcel writes them.
        this.pictureType = in.readInt();
        String readString = in.readString();
        int i = BankFormViewModel.VERSION;
        this.mimeType = readString;
        this.description = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.colorDepth = in.readInt();
        this.colorCount = in.readInt();
        this.pictureData = in.createByteArray();
    }

    // Object
    @Override
    public String toString() {
        // Shows only the MIME type and description, leaving out the dimensions and picture bytes.
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
