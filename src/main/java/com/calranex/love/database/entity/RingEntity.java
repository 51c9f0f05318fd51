/*
 * A downloaded-ring record that can travel between Android components in a Parcel. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order and with the same
 * types; if one list changes without the other, every later field is read from the wrong place.
 */
package com.calranex.love.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.calranex.love.data.entity.Model;

/**
 * One row of the ring_download table. Status 0 waiting, 1 downloading, 3 failed, 4 completed.
 */
public class RingEntity implements Model, Parcelable {

	/**
	 * Android finds this public static CREATOR field by name when it rebuilds a RingEntity from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<RingEntity> CREATOR = new RingEntityCreator();

	public int id;
	public int ringId;
	public String name;
	public String artist;
	public String album;
	public String coverUri;
	public String fileUri;
	public String mp3Url;
	public String coverPath;
	public String filePath;
	public int fileSize;
	public int progress;
	public int status;
	/**
	 * addDate is the only long field, so it uses writeLong and readLong and comes last in both
	 * lists.
	 */
	public long addDate;

	public RingEntity() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	RingEntity(Parcel source) {
		id = source.readInt();
		ringId = source.readInt();
		name = source.readString();
		artist = source.readString();
		album = source.readString();
		coverUri = source.readString();
		fileUri = source.readString();
		mp3Url = source.readString();
		coverPath = source.readString();
		filePath = source.readString();
		fileSize = source.readInt();
		progress = source.readInt();
		status = source.readInt();
		addDate = source.readLong();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A new field must be added at the same position here and in the Parcel constructor.
		dest.writeInt(id);
		dest.writeInt(ringId);
		dest.writeString(name);
		dest.writeString(artist);
		dest.writeString(album);
		dest.writeString(coverUri);
		dest.writeString(fileUri);
		dest.writeString(mp3Url);
		dest.writeString(coverPath);
		dest.writeString(filePath);
		dest.writeInt(fileSize);
		dest.writeInt(progress);
		dest.writeInt(status);
		dest.writeLong(addDate);
	}
}
