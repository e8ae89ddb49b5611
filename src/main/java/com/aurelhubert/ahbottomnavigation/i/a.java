/*
 * Holds a string and two ints that are written to and read back from a Parcel in the same order.
 * The nested builder b collects three values and copies them into a fresh instance, so a built
 * item never shares state with its builder. The static factories either make n blank items or make
 * one item with only the string set, through the builder.
 */
package com.aurelhubert.ahbottomnavigation.i;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class a implements Parcelable {

    /**
     * Every item keeps its default fields (null string, zero ints). An n of zero or less skips the
     * loop and returns an empty list.
     */
    public static List<a> i(int n) {
        List<a> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            items.add(new a());
        }
        return items;
    }

    public static a t(String title) {

        return new b()
            .c(title)
            .a();

    }

    private String m;
    private int n;
    private int o;

    public int j() {
        return o;
    }

    public String k() {
        return m;
    }

    public int m() {
        return n;
    }

    /**
     * This is true when m is null as well as when it is "", so a blank builder title counts as no
     * title.
     */
    public boolean o() {
        return TextUtils.isEmpty(m);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, int n, int o must match the read order in the Parcel
        // constructor, or the values land in the wrong fields.
        dest.writeString(m);
        dest.writeInt(n);
        dest.writeInt(o);
    }

    public a() {
    }

    private a(Parcel in) {
        m = in.readString();
        n = in.readInt();
        o = in.readInt();
    }

    public static final Parcelable.Creator<a> CREATOR = new Parcelable.Creator<a>() {
        @Override
        public a createFromParcel(Parcel source) {
            return new a(source);
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };

    /**
     * Builder for {@link a}
     */
    public static class b {
        private int b;
        private int c;
        private String a_4;

        public b() {
        }

        public a a() {
            a item = new a();
            item.m = a_4;
            item.n = b;
            item.o = c;
            return item;
        }

        /**
         * This value ends up in o, which j() returns, not in n.
         */
        public b b(int c) {
            this.c = c;
            return this;
        }

        public b c(String title) {
            this.a_4 = title;
            return this;
        }

        /**
         * This value ends up in n, which m() returns.
         */
        public b d(int value) {
            b = value;
            return this;
        }

    }

}
