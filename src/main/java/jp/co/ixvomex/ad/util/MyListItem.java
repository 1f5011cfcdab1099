/*
 * Holds string key–value pairs and can be sent through a Parcel or cloned. writeToParcel writes
 * the entry count followed by alternating key and value strings, and the private Parcel
 * constructor used by CREATOR reads them back in that same order, so the two must change together.
 */
package jp.co.ixvomex.ad.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MyListItem implements Parcelable, Cloneable {
    /**
     * Raw Creator that Parcelable requires; it rebuilds items through the private parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new MyListItem(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new MyListItem[i];
        }
    };

    private HashMap values = new HashMap();

    public MyListItem() {
    }

    public final String putValue(String str, String str2) {
        // Returns the value previously stored under the key, or null if there was none.
        return (String) this.values.put(str, str2);
    }

    public final String getValue(Object obj) {
        return (String) this.values.get(obj);
    }

    public final int count() {
        return this.values.size();
    }

    public String toString() {
        return this.values.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Set<Map.Entry<String, String>> entrySet = this.values.entrySet();
        parcel.writeInt(entrySet.size());
        for (Map.Entry entry : entrySet) {
            parcel.writeString((String) entry.getKey());
            parcel.writeString((String) entry.getValue());
        }
    }

    public Object clone() {
        Object object = null;
        try {
            MyListItem copy = (MyListItem) super.clone();
            // The map itself is copied so puts on the clone don't affect the original; the String
            // keys and values are shared, and strings are immutable.
            copy.values = (HashMap) this.values.clone();
            return copy;
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            // Returns null only if cloning is refused, which the Cloneable declaration rules out
            // here.
            return object;
        }
    }

    private MyListItem(Parcel parcel) {
        int readInt = parcel.readInt();
        // A count of zero yields an empty item.
        for (int i = 0; i < readInt; i++) {
            this.values.put(parcel.readString(), parcel.readString());
        }
    }
}
