/*
 * Rebuilds RingEntity objects from a Parcel through RingEntity's Parcel constructor, and sizes
 * arrays for them; the two Parcelable.Creator methods hand off to the named helper methods.
 */
package com.calranex.love.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

class RingEntityCreator implements Parcelable.Creator<RingEntity> {
	public RingEntity createRingEntity(Parcel source) {
		return new RingEntity(source);
	}

	public RingEntity[] createRingEntityArray(int size) {
		return new RingEntity[size];
	}

	@Override
	public RingEntity createFromParcel(Parcel source) {
		return createRingEntity(source);
	}

	@Override
	public RingEntity[] newArray(int size) {
		return createRingEntityArray(size);
	}
}
