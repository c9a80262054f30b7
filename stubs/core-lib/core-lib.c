/*
 * Stand-in for the SDK's native clustering library "core-lib", which is not part of the sources.
 *
 * It implements the one native method that
 * com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithmImpl declares:
 *
 *     private native Clusters getClusters(Object[] entities, double maxDistance);
 *
 * The entities are com.fenronor.jedai.core.clustering.Entity objects (id, latitude, longitude in degrees).
 * They are grouped by mean shift with a flat kernel whose radius is maxDistance (in degrees, as the callers
 * pass it): each point climbs to the mean of the points within maxDistance of it until it stops moving, and
 * points whose modes lie within maxDistance of each other form one cluster. The result is a
 * com.fenronor.jedai.core.clustering.Clusters of Cluster objects (center = mean of the members, member ids).
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define MAX_ITERATIONS 100

static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dlat = lat1 - lat2;
    double dlon = lon1 - lon2;
    return sqrt(dlat * dlat + dlon * dlon);
}

/* Moves (lat, lon) to the mean of the points within radius until it converges. */
static void shift_to_mode(const double *lat, const double *lon, jsize n, double radius,
                          double *mode_lat, double *mode_lon) {
    double y = *mode_lat, x = *mode_lon;
    for (int it = 0; it < MAX_ITERATIONS; it++) {
        double sum_lat = 0, sum_lon = 0;
        int count = 0;
        for (jsize j = 0; j < n; j++) {
            if (distance(y, x, lat[j], lon[j]) <= radius) {
                sum_lat += lat[j];
                sum_lon += lon[j];
                count++;
            }
        }
        if (count == 0) {
            break;
        }
        double ny = sum_lat / count, nx = sum_lon / count;
        double moved = distance(y, x, ny, nx);
        y = ny;
        x = nx;
        if (moved <= radius * 1e-3) {
            break;
        }
    }
    *mode_lat = y;
    *mode_lon = x;
}

JNIEXPORT jobject JNICALL
Java_com_fenronor_jedai_core_clustering_algorithm_ClusteringAlgorithmImpl_getClusters(
        JNIEnv *env, jobject self, jobjectArray entities, jdouble maxDistance) {
    (void) self;
    jclass entityClass = (*env)->FindClass(env, "com/fenronor/jedai/core/clustering/Entity");
    jclass clusterClass = (*env)->FindClass(env, "com/fenronor/jedai/core/clustering/Cluster");
    jclass clustersClass = (*env)->FindClass(env, "com/fenronor/jedai/core/clustering/Clusters");
    if (entityClass == NULL || clusterClass == NULL || clustersClass == NULL) {
        return NULL; /* NoClassDefFoundError pending */
    }
    jfieldID idField = (*env)->GetFieldID(env, entityClass, "id", "J");
    jfieldID latField = (*env)->GetFieldID(env, entityClass, "latitude", "D");
    jfieldID lonField = (*env)->GetFieldID(env, entityClass, "longitude", "D");
    jmethodID clusterInit = (*env)->GetMethodID(env, clusterClass, "<init>", "(DD[J)V");
    jmethodID clustersInit = (*env)->GetMethodID(env, clustersClass, "<init>",
                                                 "([Lcom/fenronor/jedai/core/clustering/Cluster;)V");
    if (idField == NULL || latField == NULL || lonField == NULL || clusterInit == NULL || clustersInit == NULL) {
        return NULL; /* NoSuchFieldError / NoSuchMethodError pending */
    }

    jsize n = entities == NULL ? 0 : (*env)->GetArrayLength(env, entities);
    jlong *ids = malloc(sizeof(jlong) * (n > 0 ? n : 1));
    double *lat = malloc(sizeof(double) * (n > 0 ? n : 1));
    double *lon = malloc(sizeof(double) * (n > 0 ? n : 1));
    double *mode_lat = malloc(sizeof(double) * (n > 0 ? n : 1));
    double *mode_lon = malloc(sizeof(double) * (n > 0 ? n : 1));
    int *label = malloc(sizeof(int) * (n > 0 ? n : 1));
    jobject result = NULL;
    if (ids == NULL || lat == NULL || lon == NULL || mode_lat == NULL || mode_lon == NULL || label == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "core-lib");
        goto done;
    }

    for (jsize i = 0; i < n; i++) {
        jobject entity = (*env)->GetObjectArrayElement(env, entities, i);
        if (entity == NULL || !(*env)->IsInstanceOf(env, entity, entityClass)) {
            (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"),
                             "not an Entity");
            goto done;
        }
        ids[i] = (*env)->GetLongField(env, entity, idField);
        lat[i] = (*env)->GetDoubleField(env, entity, latField);
        lon[i] = (*env)->GetDoubleField(env, entity, lonField);
        (*env)->DeleteLocalRef(env, entity);
    }

    /* Each point climbs to its mode; modes within maxDistance of an earlier cluster's mode join it. */
    int clusterCount = 0;
    double *cluster_lat = malloc(sizeof(double) * (n > 0 ? n : 1));
    double *cluster_lon = malloc(sizeof(double) * (n > 0 ? n : 1));
    if (cluster_lat == NULL || cluster_lon == NULL) {
        free(cluster_lat);
        free(cluster_lon);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "core-lib");
        goto done;
    }
    for (jsize i = 0; i < n; i++) {
        mode_lat[i] = lat[i];
        mode_lon[i] = lon[i];
        shift_to_mode(lat, lon, n, maxDistance, &mode_lat[i], &mode_lon[i]);
        label[i] = -1;
        for (int c = 0; c < clusterCount; c++) {
            if (distance(mode_lat[i], mode_lon[i], cluster_lat[c], cluster_lon[c]) <= maxDistance) {
                label[i] = c;
                break;
            }
        }
        if (label[i] < 0) {
            cluster_lat[clusterCount] = mode_lat[i];
            cluster_lon[clusterCount] = mode_lon[i];
            label[i] = clusterCount++;
        }
    }
    free(cluster_lat);
    free(cluster_lon);

    jobjectArray array = (*env)->NewObjectArray(env, clusterCount, clusterClass, NULL);
    if (array == NULL) {
        goto done;
    }
    for (int c = 0; c < clusterCount; c++) {
        jsize size = 0;
        double sum_lat = 0, sum_lon = 0;
        for (jsize i = 0; i < n; i++) {
            if (label[i] == c) {
                size++;
                sum_lat += lat[i];
                sum_lon += lon[i];
            }
        }
        jlongArray members = (*env)->NewLongArray(env, size);
        if (members == NULL) {
            goto done;
        }
        jsize k = 0;
        for (jsize i = 0; i < n; i++) {
            if (label[i] == c) {
                (*env)->SetLongArrayRegion(env, members, k++, 1, &ids[i]);
            }
        }
        jobject cluster = (*env)->NewObject(env, clusterClass, clusterInit,
                                            sum_lat / size, sum_lon / size, members);
        if (cluster == NULL) {
            goto done;
        }
        (*env)->SetObjectArrayElement(env, array, c, cluster);
        (*env)->DeleteLocalRef(env, cluster);
        (*env)->DeleteLocalRef(env, members);
    }
    result = (*env)->NewObject(env, clustersClass, clustersInit, array);

done:
    free(ids);
    free(lat);
    free(lon);
    free(mode_lat);
    free(mode_lon);
    free(label);
    return result;
}
