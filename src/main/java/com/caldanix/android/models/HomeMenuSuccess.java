/*
 * Holds a home menu response: a success code, a message and a list of MenuData entries, each with
 * an id, title, icon and slug. No field carries @SerializedName, so a JSON reader matches keys to
 * the field names exactly, and renaming a field changes which key it reads. MenuData also
 * implements Parcelable so single entries can be written to and rebuilt from a Parcel, and both
 * classes override toString for readable output.
 */
package com.caldanix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeMenuSuccess {

    private int success;
    private String msg;
    private List<MenuData> data;

    @Override
    public String toString() {
        // Builds text such as HomeMenuSuccess{success=1, msg='ok', data=[MenuData{menu_id=3,
        // ...}]}, where the list prints each element through MenuData's toString.
        return "HomeMenuSuccess{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public List<MenuData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public static class MenuData implements Parcelable {

        /**
         * These fields are final, so each of the two constructors must assign all four.
         */
        private final int menu_id;
        private final String menu_title;
        private final String menu_icon;
        private final String menu_slug;

        public MenuData(int menu_id, String menu_title, String menu_icon, String menu_slug) {
            this.menu_id = menu_id;
            this.menu_title = menu_title;
            this.menu_icon = menu_icon;
            this.menu_slug = menu_slug;
        }

        @Override
        public String toString() {
            return "MenuData{" +
                    "menu_id=" + menu_id +
                    ", menu_title='" + menu_title + '\'' +
                    ", menu_icon='" + menu_icon + '\'' +
                    ", menu_slug='" + menu_slug + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the id first and then title, icon and slug; the Parcel constructor reads in that
         * same order, and because the last three are all Strings, reordering one side would swap
         * values without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.menu_id);
            dest.writeString(this.menu_title);
            dest.writeString(this.menu_icon);
            dest.writeString(this.menu_slug);
        }

        public MenuData(Parcel in) {
            this.menu_id = in.readInt();
            this.menu_title = in.readString();
            this.menu_icon = in.readString();
            this.menu_slug = in.readString();
        }

        public static final Parcelable.Creator<MenuData> CREATOR = new Parcelable.Creator<MenuData>() {
            @Override
            public MenuData createFromParcel(Parcel source) {
                return new MenuData(source);
            }

            @Override
            public MenuData[] newArray(int size) {
                return new MenuData[size];
            }
        };

        public String getMenu_icon() {
            return menu_icon;
        }

        public int getMenu_id() {
            return menu_id;
        }

        public String getMenu_slug() {
            return menu_slug;
        }

        public String getMenu_title() {
            return menu_title;
        }
    }
}
