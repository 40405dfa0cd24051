/*
 * Holds a gallery entry's path, display title and modified time, and lets it pass through a
 * Parcel. The fields are written as time, path, title and read back in that same order, so both
 * sides must change together.
 */
package app.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItem implements Parcelable {
    public String path;
    public String title;
    public Long modifiedTime;

    public VideoItem(String path, String title, Long modifiedTime){
        this.path = path;
        this.title = title;
        this.modifiedTime = modifiedTime;
    }

    public VideoItem(Parcel in){
        modifiedTime = in.readLong();
        path = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeLong unboxes modifiedTime, so an item with a null time cannot be parcelled.
        parcel.writeLong(modifiedTime);
        parcel.writeString(path);
        parcel.writeString(title);
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
