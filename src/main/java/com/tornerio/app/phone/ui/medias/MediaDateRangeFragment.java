/*
 * Media grid limited to a time range. requestPage asks the API for user or wall medias between
 * startTime and endTime in sortType order; it returns null for other media types or while
 * disabled. startSearch re-enables paging and reloads. updateCurrentDate and setDates fill dates,
 * which getDates returns as the fragment's own array.
 */
package com.tornerio.app.phone.ui.medias;

import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;

public class MediaDateRangeFragment extends MediaGridFragment {
    public long startTime;
    public long endTime;

    private boolean enabled = true;


    private String[] dates = new String[3];
    public int sortType = 1;
    @Override
    protected Bundle requestPage() {
        if (enabled){
            if (mediaType.equalsIgnoreCase("user")){
                return new ApiClient(context).requestUserMediasByTime(targetId, nextCursor, startTime, endTime, sortType);
            } else if(mediaType.equalsIgnoreCase("wall")){
                return new ApiClient(context).requestWallMediasByTime(targetId, nextCursor, startTime, endTime, sortType);
            }
        }

        return null;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public void setDates(String [] dates){
        // Copies entry by entry into the fixed three-slot array; more than three entries throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0 ; i < dates.length ; i++){
            this.dates[i] = dates[i];
        }
    }

    public String[] getDates(){
        return dates;
    }

    /**
     * Stores in dates, banner order, the date of the row at firstVisiblePosition as onScrolledTo
     * reports it (M, dd, yy): four-digit year, month and day without padding. An empty list leaves
     * dates unchanged.
     */
    public void updateCurrentDate(int firstVisiblePosition){
        if (items2.size() > firstVisiblePosition){
            onScrolledTo(firstVisiblePosition);
            // Parts "3", "07", "15" are stored as "2015", "3", "7".
            dates[0] = String.valueOf(Integer.valueOf(dateParts[2]) + 2000);
            dates[1] = String.valueOf(Integer.valueOf(dateParts[0]));
            dates[2] = String.valueOf(Integer.valueOf(dateParts[1]));
        }
    }

    public void startSearch(){
        setEnabled(true);
        reload();
    }

}
