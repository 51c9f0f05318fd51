/*
 * Sends one stat report for a ring item in the background. The parameters are an Integer item id
 * and an Integer type that chooses which of submitRingStat's three counter arguments is set to 1.
 * It always returns null and posts nothing back.
 */
package com.calranex.love.ring.task;

import android.os.AsyncTask;

import com.calranex.love.api.StatApi;
import com.calranex.love.data.entity.Model;

public class ApiTask extends AsyncTask<Object, Integer, Model> {
	
    protected Model runRequest(Object... params) {
    	int itemId = (Integer) params[0];
    	int type = (Integer) params[1];
    	// For example, type 1 gives submitRingStat(id, 0, 1, 0); any type other than 0, 1 or 2
    	// sends no report.
    	switch (type) {
		case 0:
			StatApi.getInstance().submitRingStat(itemId, 1, 0, 0);
			break;
			
		case 1:
			StatApi.getInstance().submitRingStat(itemId, 0, 1, 0);
			break;
			
		case 2:
			StatApi.getInstance().submitRingStat(itemId, 0, 0, 1);
			break;
			
		default:
			break;
		}
    	
    	return null;
    }

	@Override
	protected Model doInBackground(Object... params) {
		return runRequest(params);
	}

}
