/*
 * Tracks per-index filter results for one app id: two flag bit sets, a map of the latest time in
 * seconds per index, and per-index lists of times in seconds. applyEvent takes an integer index
 * from each event's value, sets bits, keeps the larger seconds value and appends to or resets the
 * list. A feature flag read through the owner's service decides whether list entries are
 * deduplicated. toMessage reads this state into an I0_2 holding the batch index, the enabled flag,
 * any prior filterData and an X0_2 built from the sets and maps.
 */
package app.audience;

import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.R1_2;
import com.google.android.gms.internal.measurement.b3_2;

import app.dispatch.ExoPlayerController;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class FilterState {
    public final ServiceHolder owner;
    public final String appId;
    public final boolean enabled;
    /**
     * Bit i is set or cleared from an event whose index is i; bits never touched read as false.
     */
    public final BitSet positiveFlags;
    public final BitSet negativeFlags;
    /**
     * Maps index to the largest seconds value seen, compared by applyEvent before each write.
     */
    public final ArrayMap latestTimestamps;
    public final ArrayMap timestampLists;
    public com.google.android.gms.internal.measurement.X0_2 filterData;

    /**
     * Starts empty with enabled true and no filterData.
     */
    public FilterState(ServiceHolder owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        this.enabled = true;
        this.positiveFlags = new BitSet();
        this.negativeFlags = new BitSet();
        this.latestTimestamps = new ArrayMap();
        this.timestampLists = new ArrayMap();
    }

    /**
     * Seeds state from earlier results; the caller's bit sets and latest map are used directly,
     * not copied, so later events change the caller's objects.
     */
    public FilterState(ServiceHolder owner, String appId, com.google.android.gms.internal.measurement.X0_2 filterData, BitSet positiveFlags, BitSet negativeFlags, ArrayMap latestTimestamps, ArrayMap scoreEntries) {
        this.owner = owner;
        this.appId = appId;
        this.positiveFlags = positiveFlags;
        this.negativeFlags = negativeFlags;
        this.latestTimestamps = latestTimestamps;
        this.timestampLists = new ArrayMap();
        // Each seeded entry becomes a one-element list; for example, index 3 mapped to 40 becomes
        // 3 mapped to [40].
        for (Integer idx : (Set<Integer>) scoreEntries.keySet()) {
            List<Long> entry = new ArrayList();
            entry.add((Long) scoreEntries.get(idx));
            this.timestampLists.put(idx, entry);
        }
        // Seeded state is reported with enabled false.
        this.enabled = false;
        this.filterData = filterData;
    }

    /**
     * The same check-and-reset on the builder precedes every setter call, here and on each nested
     * builder, so new setter calls should follow that shape.
     */
    public final com.google.android.gms.internal.measurement.I0_2 toMessage(int batchIndex) {
        R1_2 builder = com.google.android.gms.internal.measurement.I0_2.m();
        if (builder.q) { builder.g(); builder.q = false; }
        com.google.android.gms.internal.measurement.I0_2.p((com.google.android.gms.internal.measurement.I0_2) builder.p, batchIndex);
        if (builder.q) { builder.g(); builder.q = false; }
        com.google.android.gms.internal.measurement.I0_2.s((com.google.android.gms.internal.measurement.I0_2) builder.p, this.enabled);
        if (this.filterData != null) {
            if (builder.q) { builder.g(); builder.q = false; }
            com.google.android.gms.internal.measurement.I0_2.r((com.google.android.gms.internal.measurement.I0_2) builder.p, this.filterData);
        }
        R1_2 filterBuilder = com.google.android.gms.internal.measurement.X0_2.q();
        List positiveList = MeasurementUtils.bitSetToList(this.positiveFlags);
        if (filterBuilder.q) { filterBuilder.g(); filterBuilder.q = false; }
        com.google.android.gms.internal.measurement.X0_2.z((com.google.android.gms.internal.measurement.X0_2) filterBuilder.p, positiveList);
        List negativeList = MeasurementUtils.bitSetToList(this.negativeFlags);
        if (filterBuilder.q) { filterBuilder.g(); filterBuilder.q = false; }
        com.google.android.gms.internal.measurement.X0_2.x((com.google.android.gms.internal.measurement.X0_2) filterBuilder.p, negativeList);
        ArrayMap<Integer, Long> tsMap = this.latestTimestamps;
        List<com.google.android.gms.internal.measurement.K0_2> tsList = null;
        // Entries whose value is null are left out, so the output list can be shorter than the
        // map.
        if (tsMap != null) {
            tsList = new ArrayList(tsMap.size());
            for (Integer eventIdx : tsMap.keySet()) {
                Long pairValue = (Long) this.latestTimestamps.get(eventIdx);
                if (pairValue != null) {
                    R1_2 pairBuilder = com.google.android.gms.internal.measurement.K0_2.n();
                    if (pairBuilder.q) { pairBuilder.g(); pairBuilder.q = false; }
                    com.google.android.gms.internal.measurement.K0_2.o((com.google.android.gms.internal.measurement.K0_2) pairBuilder.p, eventIdx);
                    if (pairBuilder.q) { pairBuilder.g(); pairBuilder.q = false; }
                    com.google.android.gms.internal.measurement.K0_2.p((com.google.android.gms.internal.measurement.K0_2) pairBuilder.p, pairValue.longValue());
                    tsList.add((com.google.android.gms.internal.measurement.K0_2) pairBuilder.e());
                }
            }
        }
        // This is non-null whenever the map is non-null, so an empty map still sets an empty list.
        if (tsList != null) {
            if (filterBuilder.q) { filterBuilder.g(); filterBuilder.q = false; }
            com.google.android.gms.internal.measurement.X0_2.B((com.google.android.gms.internal.measurement.X0_2) filterBuilder.p, tsList);
        }
        ArrayMap<Integer, List<Long>> listMap = this.timestampLists;
        List<com.google.android.gms.internal.measurement.Z0_2> listList;
        // A null map yields an empty list, so the list field is set in every case.
        if (listMap == null) {
            listList = Collections.emptyList();
        } else {
            listList = new ArrayList(listMap.size());
            for (Integer eventIdx : listMap.keySet()) {
                R1_2 pairBuilder = com.google.android.gms.internal.measurement.Z0_2.o();
                if (pairBuilder.q) { pairBuilder.g(); pairBuilder.q = false; }
                com.google.android.gms.internal.measurement.Z0_2.q((com.google.android.gms.internal.measurement.Z0_2) pairBuilder.p, eventIdx.intValue());
                List<Long> values = (List) this.timestampLists.get(eventIdx);
                // An index whose list is null is still emitted, carrying only its index.
                if (values != null) {
                    // Sorting happens in place, so the stored list stays sorted after
                    // serialization.
                    Collections.sort(values);
                    if (pairBuilder.q) { pairBuilder.g(); pairBuilder.q = false; }
                    com.google.android.gms.internal.measurement.Z0_2.r((com.google.android.gms.internal.measurement.Z0_2) pairBuilder.p, values);
                }
                listList.add((com.google.android.gms.internal.measurement.Z0_2) pairBuilder.e());
            }
        }
        if (filterBuilder.q) { filterBuilder.g(); filterBuilder.q = false; }
        com.google.android.gms.internal.measurement.X0_2.E((com.google.android.gms.internal.measurement.X0_2) filterBuilder.p, listList);
        if (builder.q) { builder.g(); builder.q = false; }
        com.google.android.gms.internal.measurement.I0_2.q((com.google.android.gms.internal.measurement.I0_2) builder.p, (com.google.android.gms.internal.measurement.X0_2) filterBuilder.e());
        return (com.google.android.gms.internal.measurement.I0_2) builder.e();
    }

    /**
     * Every update is keyed by the integer index read from the event's value; each of the four
     * optional event fields is applied only when non-null.
     */
    public final void applyEvent(EventRecord event) {
        int key;
        // Kind 0 reads the index from a q0_2 value; every other kind reads it from an x0_2 value,
        // and a value of the other type fails the cast.
        switch (event.kind) {
            case 0:
                key = ((com.google.android.gms.internal.measurement.q0_2) event.value).m();
                break;
            default:
                key = ((com.google.android.gms.internal.measurement.x0_2) event.value).l();
                break;
        }
        if (event.negativeFlag != null) {
            this.negativeFlags.set(key, event.negativeFlag.booleanValue());
        }
        if (event.positiveFlag != null) {
            this.positiveFlags.set(key, event.positiveFlag.booleanValue());
        }
        if (event.timestamp != null) {
            Integer keyInt = Integer.valueOf(key);
            Long existing = (Long) this.latestTimestamps.get(keyInt);
            // Integer division drops the milliseconds: 1500 becomes 1 and 2999 becomes 2.
            long seconds = event.timestamp.longValue() / 1000;
            // Only a strictly larger value replaces the stored one; a stored 2 stays when 1
            // arrives.
            if (existing == null || seconds > existing.longValue()) {
                this.latestTimestamps.put(keyInt, Long.valueOf(seconds));
            }
        }
        if (event.listTimestamp != null) {
            Integer keyInt = key;
            List<Long> eventList = (List) this.timestampLists.get(keyInt);
            if (eventList == null) {
                eventList = new ArrayList();
                this.timestampLists.put(keyInt, eventList);
            }
            // For non-zero kinds the list is emptied first, so it ends up holding just this
            // event's time.
            boolean isCustom = event.kind != 0;
            if (isCustom) {
                eventList.clear();
            }
            b3_2.a();
            ExoPlayerController exo = this.owner;
            // owner.service must be a ServiceRuntime, or this cast throws.
            if (((ServiceRuntime) exo.service).flags.isFlagEnabled(this.appId, MeasurementFlags.TIMESTAMP_LIST_DEDUP)) {
                // With the flag on, a kind-0 event whose value reports x() true also empties the
                // list before the new time is added.
                boolean skipAll = event.kind == 0
                        && ((com.google.android.gms.internal.measurement.q0_2) event.value).x();
                if (skipAll) {
                    eventList.clear();
                }
            }
            b3_2.a();
            // With the flag on, each timestamp (in seconds) is kept only once
            if (((ServiceRuntime) exo.service).flags.isFlagEnabled(this.appId, MeasurementFlags.TIMESTAMP_LIST_DEDUP)) {
                // For example, 2999 becomes 2; if 2 is already listed the method returns without
                // adding it.
                Long ts = event.listTimestamp.longValue() / 1000;
                if (eventList.contains(ts)) {
                    return;
                }
                eventList.add(ts);
                return;
            }
            // Without the flag, equal times are appended again, so the list can hold duplicates.
            eventList.add(Long.valueOf(event.listTimestamp.longValue() / 1000));
        }
    }
}
