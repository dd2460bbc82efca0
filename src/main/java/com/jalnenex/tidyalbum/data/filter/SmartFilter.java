/*
 * Splits a photo list into folder, location and time clusters, then picks and orders the ones to
 * return. buildSmartClusters first takes large folders, then treats the largest 10000 zone as the
 * main location and time-groups it with the unlocated photos. Other located photos go through
 * nested 10000 and 1000 zones (getLocationClusters) and then nested time windows
 * (getTimeClusters). Every cluster is tagged in flagMap with a TypedValue type. arrangeClusters
 * reads flagMap to cap and order the result, using computeStats centroids and the static reference
 * point. clusterByLocation and clusterByTime are the shared bucketing steps, and both sort the
 * list they receive in place by timestamp.
 */
package com.jalnenex.tidyalbum.data.filter;

import android.content.Context;
import android.util.Log;

import com.jalnenex.tidyalbum.data.model.BoundingBox;
import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.data.model.GroupResult;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.TimeWindow;
import com.jalnenex.tidyalbum.data.model.TypedValue;
import com.jalnenex.tidyalbum.util.FilteredListInfoExtractUtil;
import com.jalnenex.tidyalbum.util.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartFilter {
    /**
     * Reference point for ClusterDistanceComparator, shared by every caller; arrangeClusters
     * assigns both fields immediately before the distance sort that reads them.
     */
    static double referenceLat;
    static double referenceLng;

    /**
     * Removes folder-cluster photos from sourcePhotoGroupingList and re-sorts it by time, so the
     * caller's list is changed; the result holds the arranged clusters, their filter info and an
     * empty untimed list.
     */
    public static GroupResult buildSmartClusters(Context context, ArrayList<Photo> sourcePhotoGroupingList, String maxEventFolder, int maxNum) {
        Log.d("SMART", "==================START==========================");
        GroupResult res = new GroupResult();

        ArrayList<List<Photo>> returnClusters = new ArrayList<List<Photo>>();
        // Keys are the cluster lists themselves; List hashing depends on contents, so a list must
        // not be modified after it is put here or later lookups miss it.
        HashMap<List<Photo>, TypedValue> flagMap = new HashMap<List<Photo>, TypedValue>();

        ArrayList<Photo> tempLocationPhotoList = new ArrayList<Photo>();
        ArrayList<Photo> tempEtcPhotoList = new ArrayList<Photo>();

        Map<String, List<Photo>> hashMap = new HashMap<String, List<Photo>>();


        try {
            Map<String, List<Photo>> mMapPhotoFolder = FolderFilter.groupByFolder(maxEventFolder, sourcePhotoGroupingList);
            List<String> folders = new ArrayList<String> (mMapPhotoFolder.keySet());
            ArrayList<Photo> removedFolderList = new ArrayList<Photo>();

            for(String folderPath : folders){
                List<Photo> cluster;
                if(folderPath.equals(maxEventFolder)) continue;

                cluster = mMapPhotoFolder.get(folderPath);

                // Only folders with at least 20 photos become clusters; a 19-photo folder stays in
                // the source and is clustered by location or time instead.
                if(cluster != null && cluster.size() >= 20 ){
                    hashMap.put(folderPath, cluster);
                    returnClusters.add(cluster);

                    TypedValue tv = new TypedValue();
                    // folder cluster
                    tv.type = 0;
                    tv.value = folderPath;

                    flagMap.put(cluster, tv);

                    Log.d("SMART", "@@@@@ ADD SMARTFILTERTYPE_FOLDER::>"+cluster.size());

                    for(Photo cp : cluster){
                        removedFolderList.add(cp);
                    }

                    Log.d("SMART", "FOLDER List SIZE:::>"+cluster.size());
                }
            }

            // Folder photos are taken out before the location and time passes, so a photo in a
            // folder cluster is not clustered a second time.
            removePhotos(sourcePhotoGroupingList, removedFolderList);

            for(Photo photo : sourcePhotoGroupingList){
                // A photo with either coordinate equal to -1, or either coordinate equal to 0,
                // counts as unlocated; only photos with both coordinates nonzero and neither -1
                // are located.
                if(photo.latitude == -1 || photo.longitude == -1) {
                    tempEtcPhotoList.add(photo);
                }
                else if(photo.latitude != 0 && photo.longitude != 0){
                    tempLocationPhotoList.add(photo);
                } else {
                    tempEtcPhotoList.add(photo);
                }
            }

            Log.d("SMART", "tempEtcPhotoList SIZE:::>"+tempEtcPhotoList.size());
            Log.d("SMART", "tempLocationPhotoList SIZE:::>"+tempLocationPhotoList.size());


            // This pass runs over the whole remaining source list, not just the located photos; it
            // is only used to find the largest zone, and it re-sorts that list by timestamp.
            GroupResult result = clusterByLocation(sourcePhotoGroupingList, 10000, 2);
            ArrayList<List<Photo>> locationList = (ArrayList<List<Photo>>) result.groupedItems;

            Log.d("SMART", "locationList SIZE:::>"+locationList.size());
            Log.d("SMART", "tempLocationPhotoList SIZE:::>"+tempLocationPhotoList.size());

            if(locationList != null && locationList.size() > 0) {
                // Sorting largest first makes get(0) the main location, whose photos are then
                // clustered by time alone.
                Collections.sort(locationList, new ClusterSizeComparator());

                // The largest location cluster is treated as the main location and grouped by time only
                List<Photo> mainLocationExtractList = locationList.get(0);
                Log.d("SMART", "MAIN LOCATION EXTRACT LIST SIZE:::>"+mainLocationExtractList.size());

                for(Photo tmpPhoto : mainLocationExtractList){
                    tempEtcPhotoList.add(tmpPhoto);
                    // Removing each main-location photo from the located list keeps it out of
                    // getLocationClusters, so it ends up only in a time cluster.
                    tempLocationPhotoList.remove(tmpPhoto);
                }
            }


            GroupResult locationGroupResult = getLocationClusters(tempLocationPhotoList);
            ArrayList<List<Photo>> locationClusterList = (ArrayList<List<Photo>>) locationGroupResult.groupedItems;
            Log.d("SMART", "locationClusterList SIZE:::>" + locationClusterList.size());

            for(List<Photo> tmpPhotolist : locationClusterList) {
                // Each location cluster is split into time windows; the resulting groups become
                // location clusters (type 2).
                GroupResult timeGroupResult = getTimeClusters(tmpPhotolist);
                ArrayList<List<Photo>> locationNTimeClusterList = (ArrayList<List<Photo>>) timeGroupResult.groupedItems;
                ArrayList<Photo> tempNoLocationPhotoList = timeGroupResult.ungrouped;
                Log.d("SMART", "locationNTimeClusterList SIZE:::>" + locationNTimeClusterList.size());


                for (List<Photo> addList : locationNTimeClusterList) {
                    returnClusters.add(addList);

                    TypedValue tv = new TypedValue();
                    // location cluster
                    tv.type = 2;
                    flagMap.put(addList, tv);
                    Log.d("SMART", "@@@@@ ADD SMARTFILTERTYPE_LOCATION::>" + addList.size());


                }

                // Photos of a location cluster that fit no time window join the time-only list and
                // get a second chance in the final time pass.
                for(Photo addPhoto : tempNoLocationPhotoList){
                    tempEtcPhotoList.add(addPhoto);
                }

            }

            // This last pass covers unlocated photos, the main location and location leftovers;
            // its groups are tagged as time clusters (type 3).
            GroupResult timeGroupResult = getTimeClusters(tempEtcPhotoList);
            ArrayList<List<Photo>> locationNTimeClusterList = (ArrayList<List<Photo>>) timeGroupResult.groupedItems;
            Log.d("SMART", "locationNTimeClusterList SIZE:::>" + locationNTimeClusterList.size());


            for (List<Photo> addList : locationNTimeClusterList) {
                returnClusters.add(addList);

                TypedValue tv = new TypedValue();
                // time cluster
                tv.type = 3;
                flagMap.put(addList, tv);
                Log.d("SMART", "@@@@@ ADD SMARTFILTERTYPE_TIME::>"+addList.size());

            }

            // arrangeClusters must run before buildInfoFromMap because it changes some flagMap
            // types from 2 to 1, and the info is built from those final types.
            ArrayList<List<Photo>> arrangedReturnClusters = arrangeClusters(context, maxNum, flagMap, returnClusters);
            res.filters = FilteredListInfoExtractUtil.buildInfoFromMap(flagMap, arrangedReturnClusters);
            res.groupedItems = arrangedReturnClusters;
            res.untimed = new ArrayList<Photo>();
            Log.d("SMART", "===============END============================");

        } catch (Exception e) {
            // Any exception skips the assignments above, so the fresh GroupResult is returned
            // without filters, groupedItems or untimed being set here.
            Log.e("TASmartFilter", e.getMessage(), e);
        }

        return res;
    }

    /**
     * Picks up to maxNum clusters: at most 3 location clusters ordered by distance from the
     * last known location, then the largest remaining location clusters, then time clusters.
     * Folder clusters, if any, take one extra slot at the end.
     */
    private static ArrayList<List<Photo>> arrangeClusters(Context c, int maxNum, HashMap<List<Photo>, TypedValue> flagMap, ArrayList<List<Photo>> returnClusters) {
        Log.d("SMART", "===============arrangeReturnClusterList================"+returnClusters.size());

        ArrayList<List<Photo>> returnList = new ArrayList<List<Photo>>();

        ArrayList<List<Photo>> folderClusterList = new ArrayList<List<Photo>>();
        ArrayList<List<Photo>> locationClusterList = new ArrayList<List<Photo>>();

        ArrayList<FilterSpec> otherStats = new ArrayList<FilterSpec>();
        boolean isFolder = false;

        // Maps each tag back to its cluster so the loop over flagMap values can recover the list
        // for a tag.
        HashMap<TypedValue, List<Photo>> reverseHashMap = new HashMap<TypedValue, List<Photo>>();
        HashMap<FilterSpec, List<Photo>> locationCalHash = new HashMap<FilterSpec, List<Photo>>();

        for(List<Photo> c1 : flagMap.keySet()) {
            reverseHashMap.put(flagMap.get(c1), c1);
        }

        // After this loop returnClusters holds only the clusters not tagged 2 or 0, which are the
        // time clusters, and locationClusterList and otherStats hold the location clusters and
        // their centroid stats.
        Iterator<TypedValue> coll = flagMap.values().iterator();
        while(coll.hasNext()) {
            TypedValue tf1 = coll.next();
            List<Photo> c1;
            FilterSpec stat1;
            if(tf1.type == 2){

                c1 = reverseHashMap.get(tf1);

                stat1 = computeStats(c1);

                locationCalHash.put(stat1, c1);

                otherStats .add(stat1);

                locationClusterList.add(c1);
                // ArrayList.remove(Object) compares with equals, so it removes the first list with
                // equal contents.
                returnClusters.remove(c1);

            } else if(tf1.type == 0){
                c1 = reverseHashMap.get(tf1);
                folderClusterList.add(c1);
                returnClusters.remove(c1);
            }
        }

        // When folder clusters exist, one slot is held back from maxNum while location and time
        // clusters fill the list, and it is restored before folders are added.
        if( folderClusterList.size() > 0) {
            isFolder = true;
            maxNum--;
        }

        // LOCATION STAT PART
        double[] pos = LocationUtil.getLastKnownLocation(c);

        // A last known location with either coordinate equal to -1 skips the distance step
        // entirely, and location clusters are then picked only by size.
        if(pos[0] == -1 || pos[1] == -1){
            //LOCATION NOT EXIST
        } else {
            //LOCATION EXIST
            referenceLat = pos[0];
            referenceLng = pos[1];
            // The reference fields must be set before this sort; ClusterDistanceComparator puts
            // the farthest centroid first.
            Collections.sort(otherStats, new ClusterDistanceComparator());

            for (FilterSpec stat: otherStats) {
                // The cap here is three clusters and does not depend on maxNum.
                if (returnList.size() >= 3)
                    break;
                else{
                    List<Photo> c1 = locationCalHash.get(stat);
                    returnList.add(c1);
                    locationClusterList.remove(c1);

                    // The chosen cluster's existing TypedValue is retyped to 1 in place, which is
                    // what buildInfoFromMap later sees.
                    TypedValue tv = flagMap.get(c1);
                    // location cluster picked by distance
                    tv.type = 1;

                    flagMap.put(c1, tv);
                }
            }
        }

        // LOCATION SIZE PART
        if(locationClusterList.size() > 0) {
            // Remaining location clusters go in largest first until the list holds maxNum
            // clusters, counting those picked by distance.
            Collections.sort(locationClusterList, new ClusterSizeComparator());

            for( List<Photo> tempList : locationClusterList ) {
                if (returnList.size() >= maxNum)
                    break;
                else
                    returnList.add(tempList);
            }
        }

        // TIME PART
        Collections.sort(returnClusters, new ClusterSizeComparator());
        // Time clusters, largest first after the sort above, fill whatever room location clusters
        // left. Example: with maxNum 6 and four location clusters already added, two time clusters
        // are added.
        for( List<Photo> tempList : returnClusters ) {
            if (returnList.size() >= maxNum)
                break;
            else
                returnList.add(tempList);
        }

        // FOLDER PART
        if(isFolder == true) {
            // Folders are added largest first until the list reaches the original maxNum. Example:
            // maxNum 5 with two folders leaves a budget of 4; if 4 other clusters filled it, one
            // folder is added, but if only 2 did, both folders are added.
            maxNum++;

            Collections.sort(folderClusterList, new ClusterSizeComparator());
            for( List<Photo> tempList : folderClusterList ) {
                if (returnList.size() >= maxNum) {
                    break;
                } else {
                    returnList.add(tempList);
                }
            }
        }
        return returnList;

    }

    /**
     * Clusters by a 10000 zone first, then splits each zone by 1000; the ungrouped list collects
     * photos left over at either level.
     */
    private static GroupResult getLocationClusters(List<Photo> sourcePhotolist) {
        Log.d("SMART", "<==================getLocationList START==============>");
        Log.d("SMART", "1sourcePhotolist SIZE:::>" +sourcePhotolist.size());

        GroupResult dto = new GroupResult();
        ArrayList<Photo> noClusterList  = new ArrayList<Photo>();
        ArrayList<List<Photo>> returnClusterList = new ArrayList<List<Photo>>();

        ArrayList<List<Photo>> cluster1List = new ArrayList<List<Photo>>();

        ArrayList<List<Photo>> cluster1000List = new ArrayList<List<Photo>>();
        ArrayList<List<Photo>> cluster10000List = new ArrayList<List<Photo>>();

        ArrayList<Photo> temp1KmPhotoList = new ArrayList<Photo>();
        ArrayList<Photo> temp10KmPhotoList  = new ArrayList<Photo>();


        // minPhotosNum 2 is passed, but clusterByLocation replaces it whenever at least one zone
        // exists.
        GroupResult result = clusterByLocation(sourcePhotolist, 10000, 2);
        cluster10000List = (ArrayList<List<Photo>>) result.groupedItems;
        temp10KmPhotoList = result.ungrouped;

        Log.d("SMART", "2cluster10KmList SIZE:::>" + cluster10000List.size());
        Log.d("SMART", "3temp10KmPhotoList SIZE:::>" + temp10KmPhotoList.size());

        for(Photo temp: temp10KmPhotoList) {
            noClusterList.add(temp);
        }

        for(List<Photo> KmList : cluster10000List) {
            // A 10000 cluster is split again with 1000 zones; only when that split yields groups
            // are its leftovers moved to noClusterList.
            GroupResult dto1Km = clusterByLocation(KmList, 1000, 2);
            ArrayList<Photo> noCluster1KmList = dto1Km.ungrouped;
            ArrayList<List<Photo>> cluster1KmList = (ArrayList<List<Photo>>) dto1Km.groupedItems;

            Log.d("SMART", "4cluster1KmList SIZE:::>"+cluster1KmList.size());

            if(cluster1KmList != null && cluster1KmList.size() > 0) {
                for(Photo temp: noCluster1KmList) {
                    noClusterList.add(temp);
                }
                for (List<Photo> tmpPhoto : cluster1KmList) {
                    returnClusterList.add(tmpPhoto);
                    Log.d("5SMART", "cluster1List ADD SIZE:::>" + tmpPhoto.size());
                }
            } else {
                // When the 1000 split keeps nothing, the whole 10000 cluster is returned. Example:
                // 8 photos in zones of 5 and 3 give a minimum of max(8/2, 10) = 10, so neither
                // zone qualifies and all 8 stay together.
                returnClusterList.add(KmList);
                Log.d("SMART", "6cluster10List ADD SIZE:::>"+KmList.size());
            }
        }

        dto.groupedItems = returnClusterList;
        dto.ungrouped = noClusterList;

        Log.d("SMART", "7returnClusterList SIZE:::>" + returnClusterList.size());
        Log.d("SMART", "8noClusterList SIZE:::>" + noClusterList.size());

        Log.d("SMART", "<==================getLocationList END==============>");

        return dto;
    }


    /**
     * Applies clusterByTime with range types 1, 2 and 6 nested; each group is returned at the
     * finest level that yields groups, and its leftovers go to the ungrouped list.
     */
    private static GroupResult getTimeClusters(List<Photo> sourcePhotolist) {
        Log.d("SMART", "<==================getTimeList START==============>");
        Log.d("SMART", "sourcePhotolist SIZE:::>" +sourcePhotolist.size());

        GroupResult res = new GroupResult();
        ArrayList<Photo> noClusterList  = new ArrayList<Photo>();
        ArrayList<List<Photo>> returnClusterList = new ArrayList<List<Photo>>();
        ArrayList<List<Photo>> clusterDayList = new ArrayList<List<Photo>>();

        ArrayList<Photo> tempMonthPhotoList  = new ArrayList<Photo>();

        ArrayList<List<Photo>> clusterMonthList  = new ArrayList<List<Photo>>();
        ArrayList<Photo> tempDayPhotoList  = new ArrayList<Photo>();


        // Photos whose timestamp / 1000 is 0 are dropped by clusterByTime, so they appear in
        // neither output list.
        GroupResult result = clusterByTime(sourcePhotolist, 1, 2);
        ArrayList<List<Photo>> clusterYearList = (ArrayList<List<Photo>>) result.groupedItems;

        Log.d("SMART", "clusterYearList SIZE:::>" + clusterYearList.size());
        Log.d("SMART", "tempMonthPhotoList SIZE:::>" + tempMonthPhotoList.size());

        for(Photo temp: result.ungrouped) {
            noClusterList.add(temp);
        }

        for(List<Photo> year : clusterYearList) {
            // Each type-1 group is split with type 2; if that keeps nothing, the whole type-1
            // group is returned below.
            GroupResult groupResult = clusterByTime(year, 2, 2);
            clusterMonthList = (ArrayList<List<Photo>>) groupResult.groupedItems;
            tempDayPhotoList = groupResult.ungrouped;

            Log.d("SMART", "clusterMonthList SIZE:::>" + clusterMonthList.size());

            if(clusterMonthList != null && clusterMonthList.size() > 0) {
                for (Photo temp : tempDayPhotoList) {
                    noClusterList.add(temp);
                }
                for (List<Photo> month : clusterMonthList) {

                    // Each type-2 group is split with type 6; if that keeps nothing, the type-2
                    // group is returned as it is.
                    GroupResult tempGroupResult = clusterByTime(month, 6, 2);
                    clusterDayList = (ArrayList<List<Photo>>) tempGroupResult.groupedItems;
                    tempDayPhotoList = tempGroupResult.ungrouped;

                    Log.d("SMART", "clusterDayList SIZE:::>" + clusterDayList.size());

                    if (clusterDayList != null && clusterDayList.size() > 0) {
                        for (Photo temp : tempDayPhotoList) {
                            noClusterList.add(temp);
                        }

                        for (List<Photo> day : clusterDayList) {
                            returnClusterList.add(day);
                            Log.d("SMART", "photoClusterDayList ADD SIZE:::>" + day.size());
                        }
                    } else {
                        returnClusterList.add(month);
                        Log.d("SMART", "photoClusterMonthList ADD SIZE:::>" + month.size());
                    }
                }
            } else {
                // Falling back to the whole group covers its photos, so the ungrouped result of
                // the failed split is not added to noClusterList.
                returnClusterList.add(year);
                Log.d("SMART", "photoClusterYearList ADD SIZE:::>" + year.size());
            }
        }

        res.groupedItems = returnClusterList;
        res.ungrouped = noClusterList;

        Log.d("SMART", "returnClusterList SIZE:::>" + returnClusterList.size());
        Log.d("SMART", "noClusterList SIZE:::>" + noClusterList.size());

        Log.d("SMART", "<==================getTimeList END==============>");

        return res;
    }

    /**
     * List.remove(Object) uses equals and removes one matching element for each entry in
     * removingList.
     */
    private static void removePhotos(ArrayList<Photo> inputList, ArrayList<Photo> removingList ) {
        if (inputList != null && inputList.size() > 0) {
            if (removingList != null && removingList.size() > 0) {
                for (Photo phote : removingList) {
                    inputList.remove(phote);
                }
            }
        }
    }

    /**
     * Returns the mean position and the time range of a cluster; arrangeClusters uses the position
     * for the distance sort.
     */
    public static FilterSpec computeStats(List<Photo> cluster) {
        FilterSpec stat = new FilterSpec();
        // minTime starts at a sentinel above any expected value and maxTime at 0, so a cluster
        // with no timestamps keeps both initial values.
        long sumTime = 0, minTime = 9999999999L, maxTime = 0;
        int locCount = 0, timeCount = 0;
        double sumLat = 0, sumLng = 0;

        try {
            for(int i = 0; i < cluster.size(); i++) {
                Photo photo = cluster.get(i);
                // Only photos with both coordinates nonzero count toward the mean position;
                // locCount is the divisor for both averages.
                if(photo.latitude != 0 && photo.longitude != 0) {
                    locCount++;
                    sumLat += photo.latitude;
                    sumLng += photo.longitude;
                }

                if(photo.timestamp != 0) {
                    timeCount++;
                    // Times are timestamp / 1000. Example: timestamps 2000 and 6000 give t values
                    // 2 and 6, so endTime is 2, durationMillis is 6 and startTime is the mean 4.
                    long t = photo.timestamp / 1000;
                    sumTime += t;
                    if(t < minTime)
                        minTime = t;

                    if(t > maxTime)
                        maxTime= t;
                }
            }

            stat.hash = 0;
            stat.index = cluster.size();
            stat.endTime = minTime;
            stat.durationMillis = maxTime;

            // A zero sum leaves the field at its default, which also avoids dividing by a zero
            // locCount.
            if(sumLat != 0)
                stat.latitude = sumLat / locCount;

            if( sumLng != 0)
                stat.longitude = sumLng / locCount;

            if (sumTime != 0)
                stat.startTime = sumTime / timeCount;
        } catch (Exception e) {
            Log.e("TASmartFilter", e.getMessage(), e);
        }

        return stat;
    }

    /**
     * Groups photos that have a location into bounding-box zones of the given size.
     * When zones are found, the minimum cluster size is recomputed from the average zone size;
     * photos in smaller zones and photos without a location are returned as ungrouped.
     */
    private static GroupResult clusterByLocation(List<Photo> newTempMediaInfoList,
                                                 int zone, int minPhotosNum) {

        Log.d("SMART", "<########### getPhotoListOrganizedByLocation START ##############>"+newTempMediaInfoList.size());

        int total, zoneNum;
        GroupResult gRes = new GroupResult();

        ArrayList<List<Photo>> returnList = new ArrayList<List<Photo>>();
        ArrayList<Photo> freeMediaInfo = new ArrayList<Photo>();

        Photo mediaInfo;

        try {
            total = newTempMediaInfoList.size();
            // Sorts the caller's list in place by timestamp, so zones are created in the time
            // order of their first photo.
            Collections.sort(newTempMediaInfoList, new PhotoTimeComparator());

            List<BoundingBox> zoneList = new ArrayList<BoundingBox>();
            HashMap<BoundingBox, ArrayList<Photo>> zoneMap = new HashMap<BoundingBox, ArrayList<Photo>>();

            ArrayList<Photo> c1;

            BoundingBox zone1;

            boolean newZone = true;

            for (int i = 0; i < total; i++) {
                zoneNum = 0;
                mediaInfo = newTempMediaInfoList.get(i);

                // Only photos with both coordinates 0 or both -1 are treated as unlocated here,
                // which is narrower than the split in buildSmartClusters.
                if ((mediaInfo.latitude == 0 && mediaInfo.longitude == 0) ||
                        (mediaInfo.latitude == -1 && mediaInfo.longitude == -1)) {
                    freeMediaInfo.add(mediaInfo);
                } else {
                    newZone = true;
                    // A photo joins the first zone, in creation order, whose box contains it;
                    // zoneNum ends as that zone's index.
                    for (BoundingBox z : zoneList) {
                        if ( z.contains(mediaInfo.latitude, mediaInfo.longitude) ) {
                            // This uses the latitude and longitude to see if this set of points
                            // belongs in the same latitude,longitude bounding box
                            newZone = false;
                            break;
                        }
                        zoneNum++;
                    }

                    if (!newZone) {
                        zone1 = zoneList.get(zoneNum);
                        // expandTo is called with the new point before the zone's list is looked
                        // up, and a lookup miss starts a new list for that zone.
                        zone1.expandTo(mediaInfo.latitude, mediaInfo.longitude);
                        c1 = zoneMap.get(zone1);
                        if (c1 == null) {
                            c1 = new ArrayList<Photo> ();
                            c1.add(mediaInfo);
                            zoneMap.put(zone1, c1);
                        } else {
                            c1.add(mediaInfo);
                            zoneMap.put(zone1, c1);
                        }
                    } else {
                        // not found match adding a new bounding box
                        zone1 = new BoundingBox(mediaInfo.latitude, mediaInfo.longitude, zone);
                        // A photo outside every existing box starts a new box built from its own
                        // coordinates and the zone size.
                        c1 = new ArrayList<Photo> ();
                        c1.add(mediaInfo);
                        zoneMap.put(zone1, c1);
                        zoneList.add(zone1);
                    }
                }
            }
            if(zoneList != null && zoneList.size() > 1){
                int tT = 0 ;

                for (BoundingBox z : zoneList) {
                    tT += zoneMap.get(z).size();
                }

                // tT / zoneList.size() is integer division, and the minimum is at least 10.
                // Example: zones of 30, 5 and 4 give 39 / 3 = 13, so only the 30-photo zone is
                // kept and 9 photos become ungrouped.
                minPhotosNum = Math.max(Math.round(tT / zoneList.size()), 10);

            } else if(zoneList != null && zoneList.size() == 1){
                // A single zone always qualifies because its minimum becomes 1.
                minPhotosNum = 1;
            }

            Log.d("SMART", "ZONE SIZE::>"+zoneList.size());
            Log.d("SMART", "minCount::>"+minPhotosNum);

            for (BoundingBox z : zoneList) {
                c1 = zoneMap.get(z);
                Log.d("SMART", "IN ZZZZZZZZZZZZZZZZZZZZONE SIZE::>"+c1.size());
                // Zones below the minimum are not dropped; their photos go to the ungrouped list.
                if (c1.size() >= minPhotosNum) {
                    returnList.add(c1);
                } else {
                    for(Photo c2 : c1) {
                        freeMediaInfo.add(c2);
                    }
                }
            }

        } catch (Exception e) {
            Log.e("TASmartFilter", e.getMessage(), e);
        }

        Log.d("SMART", "CLU SIZE::>"+returnList.size());

        gRes.ungrouped = freeMediaInfo;
        gRes.groupedItems = returnList;

        Log.d("SMART", "<########## getPhotoListOrganizedByLocation END ##############>");

        return gRes;
    }

    /**
     * Groups photos that have a timestamp into time windows of the given range type.
     * When windows are found, the minimum cluster size is recomputed from the average window size;
     * photos in smaller windows are returned as ungrouped, photos without a timestamp are skipped.
     */
    private static GroupResult clusterByTime(List<Photo> newTempMediaInfoList,
                                             int timeRangeType, int minPhotosNum) {


        Log.d("SMART", "<######### getPhotoListOrganizedByTime START ##########>"+timeRangeType);

        Log.d("SMART", "%%%% ORGA TIME SIZE::>"+newTempMediaInfoList.size());

        int total, zoneNum;

        Log.d("SMART", "%%%% timeRangeType::>"+timeRangeType);
        GroupResult gRes = new GroupResult();

        ArrayList<List<Photo>> returnList = new ArrayList<List<Photo>>();
        ArrayList<Photo> freeMediaInfo = new ArrayList<Photo>();

        Photo mediaInfo;

        try {
            total = newTempMediaInfoList.size();
            // Sorts the caller's list in place, so windows are created in ascending time order.
            Collections.sort(newTempMediaInfoList, new PhotoTimeComparator());

            List<TimeWindow> zoneList = new ArrayList<TimeWindow>();
            HashMap<TimeWindow, ArrayList<Photo>> zoneMap = new HashMap<TimeWindow, ArrayList<Photo>>();

            ArrayList<Photo> c1;

            TimeWindow zone1;

            boolean newZone = true;

            for (int i = 0; i < total; i++) {
                zoneNum = 0;
                mediaInfo = newTempMediaInfoList.get(i);

                long photoDateMilli = mediaInfo.timestamp / 1000;

                // Photos whose timestamp / 1000 is 0 are not placed in any window or in the
                // ungrouped list, so they are absent from both outputs.
                if (photoDateMilli != 0) {
                    newZone = true;
                    for (TimeWindow z : zoneList) {
                        if (z.contains(photoDateMilli)) {
                            // the timestamp falls into an existing time window
                            newZone = false;
                            break;
                        }
                        zoneNum++;
                    }

                    if (!newZone) {
                        zone1 = zoneList.get(zoneNum);
                        // Only range types 10 and 9 extend a matched window; for other types a
                        // window never changes after it is created here.
                        if( (timeRangeType == 10 ) || (timeRangeType == 9) ) {
                            zone1.extend(photoDateMilli);
                        }
                        c1 = zoneMap.get(zone1);
                        if (c1 == null) {
                            c1 = new ArrayList<Photo> ();
                            c1.add(mediaInfo);
                            zoneMap.put(zone1, c1);
                        } else {
                            c1.add(mediaInfo);
                            zoneMap.put(zone1, c1);
                        }
                    } else {
                        // A time outside every existing window starts a new window built from that
                        // time and the range type.
                        zone1 = new TimeWindow(photoDateMilli, timeRangeType);
                        c1 = new ArrayList<Photo> ();
                        c1.add(mediaInfo);
                        zoneMap.put(zone1, c1);
                        zoneList.add(zone1);
                    }
                }
            }

            if(zoneList != null && zoneList.size() > 1){
                int tT = 0 ;

                for (TimeWindow tw : zoneList) {
                    c1 = zoneMap.get(tw);
                    tT += c1.size();
                    Log.d("SMART", "ZONE SIZE::>"+c1.size());
                    Log.d("SMART", "IN ZONE SIZE::>"+c1.size());
                }

                // This uses the same rule as clusterByLocation: the integer average window size,
                // but never below 10. Example: windows of 12, 4 and 2 give 18 / 3 = 6, which rises
                // to 10, so only the 12-photo window is kept.
                minPhotosNum = Math.max(Math.round(tT / zoneList.size()), 10);

            } else if(zoneList != null && zoneList.size() == 1){
                minPhotosNum = 1;
            }

            Log.d("SMART", "minCount::>"+minPhotosNum);
            Log.d("SMART", "zoneList.size()::>"+zoneList.size());

            for (TimeWindow z : zoneList) {
                c1 = zoneMap.get(z);
                // Photos in windows below the minimum go to the ungrouped list rather than being
                // dropped.
                if (c1.size() >= minPhotosNum) {
                    returnList.add(c1);
                } else {
                    for(Photo c2 : c1) {
                        freeMediaInfo.add(c2);
                    }
                }
            }

        } catch (Exception e) {
            Log.e("TASmartFilter", e.getMessage(), e);
        }

        Log.d("SMART", "%%%% noClusterList SIZE::>"+freeMediaInfo.size());
        Log.d("SMART", "%%%% clusterList SIZE::>"+returnList.size());
        Log.d("SMART", "<##############getPhotoListOrganizedByTime END#############>"+timeRangeType);

        gRes.ungrouped = freeMediaInfo;
        gRes.groupedItems = returnList;
        return gRes;
    }
}
