/*
 * Detects repeated sync attempts for work logs by remembering the JSON text of each log already
 * verified. verifyBatch loads the stored key set through CacheManager, checks each log against
 * keys earlier in the same batch and against the stored set, reports every duplicate to the debug
 * log and Crashlytics, then saves the merged set. CacheManager must be initialized first;
 * otherwise loading falls back to an empty set and saving only logs and reports the error.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import app.data.WorkLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class LogSyncCache {

    public static final LogSyncCache INSTANCE = new LogSyncCache();

    
private LogSyncCache() {
}

/**
 * Generates a unique key for a log based on all its content
 */
private String buildLogKey(JSONObject logJson) {
        try {

// The whole JSON text is the key, so two logs match only when their serialized text is identical.
String logKey = logJson.toString();
Intrinsics.checkNotNullExpressionValue(logKey, "{\n            logJson.toString()\n        }");

return logKey;

        } catch(Exception e){
            DebugLog.logger.log("Error generating log key: " + e.getMessage());
            CrashReporter.INSTANCE.logException(e);

// An empty key marks failure; verifyBatch skips such logs, so they are neither checked nor stored.
return "";
        }
    }

/**
 * Loads the cache of previously synced log keys
 */
private Set loadCache() {
        try {

return CacheManager.Companion.getInstance().getStringSet("log_sync_cache_v1");
        } catch(Exception e){
            DebugLog.logger.log("LogSyncCache: Error reading cache, returning empty set: " + e.getMessage());

return SetsKt.emptySet();
        }
    }

/**
 * Saves the updated cache to SharedPreferences
 */
private void saveCache(Set<String> syncedKeys) {
        try {

CacheManager.Companion.getInstance().putStringSet("log_sync_cache_v1", syncedKeys);
        } catch(Exception e){
            DebugLog.logger.log("LogSyncCache: Error saving cache: " + e.getMessage());
            CrashReporter.INSTANCE.logException(e);
        }
    }

/**
 * Logs a duplicate log object with the specified tag
 * @param logJson The JSONObject containing the log data
 * @param tag The tag to use for logging (e.g., "DUPLICATE_IN_BATCH", "DUPLICATE_WITH_CACHE")
 */
private void logDuplicate(JSONObject logJson, String tag) {

String logKey = buildLogKey(logJson);

DebugLog.logger.log(tag + ": " + logKey);
        CrashReporter.INSTANCE.logException(new Exception(tag + " - Duplicate log sync attempt: " + logKey));

    }

/**
 * Verifies a batch of WorkLog objects for duplicates and updates the cache
 */
public void verifyBatch(List<? extends WorkLog> logs) {

        // An empty batch returns before the cache is read or written.
        if (logs.isEmpty()) return;

// Copied into a mutable set because the stored set must not be changed in place and new keys are
// added to it later.
Set<String> existingKeys = CollectionsKt.toMutableSet((Iterable) loadCache());
Set<String> currentBatchKeys = new LinkedHashSet();

List duplicatesInBatch = new ArrayList();

List duplicatesWithCache = new ArrayList();

for (WorkLog log : logs) {

            JSONObject logJson = log.toJson();
Intrinsics.checkNotNullExpressionValue(logJson, "logJson");

String logKey = LogSyncCache.INSTANCE.buildLogKey(logJson);
            if (logKey.length() > 0) {
// A key already seen in this batch counts only as a batch duplicate and is not checked against the
// cache again. Example: keys A, A, B with B stored gives one batch duplicate (the second A) and
// one cache duplicate (B).
if (currentBatchKeys.contains(logKey)) {
duplicatesInBatch.add(new Pair(logKey, logJson));
                } else {
                    currentBatchKeys.add(logKey);
                    if (existingKeys.contains(logKey)) {
duplicatesWithCache.add(new Pair(logKey, logJson));
                    }
                }
            }
        }

if (true ^ duplicatesInBatch.isEmpty()) {
DebugLog.logger.log("LogSyncCache: Found " + duplicatesInBatch.size() + " duplicates WITHIN current batch");
            Iterator it = duplicatesInBatch.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
JSONObject json = (JSONObject) pair.getSecond();

                logDuplicate(json, "DUPLICATE_IN_BATCH");
            }
        }

if (!duplicatesWithCache.isEmpty()) {
DebugLog.logger.log("LogSyncCache: Found " + duplicatesWithCache.size() + " duplicates WITH previous syncs");
            Iterator it = duplicatesWithCache.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
JSONObject json = (JSONObject) pair.getSecond();

                logDuplicate(json, "DUPLICATE_WITH_CACHE");
            }
        }

        // Batch keys are merged only after the checks above, so logs in one batch are not reported
        // as cache duplicates of each other.
        existingKeys.addAll(currentBatchKeys);
        // Past 10000 stored keys, a reduced set that drops the first 1000 keys is saved instead.
        if (existingKeys.size() > 10000) {
// Example: 9,500 stored keys plus 600 new ones give 10,100, so 9,100 are saved; which keys are
// dropped follows the set's iteration order.
Set trimmedKeys = CollectionsKt.toSet((Iterable) CollectionsKt.drop((Iterable) existingKeys, 1000));

            saveCache(trimmedKeys);

DebugLog.logger.log("LogSyncCache: Cache size exceeded, trimmed to " + trimmedKeys.size() + " entries");
        } else {
            saveCache(existingKeys);
        }

// The unique count is the distinct non-empty keys of this batch, so repeats within the batch are
// not counted.
DebugLog.logger.log("LogSyncCache: Batch verified - " + logs.size() + " logs, " + currentBatchKeys.size() + " unique");

    }
}
