package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SDKUpgradeManager {
    private static final JedAILogger logger =  JedAILogger.getLogger(SDKUpgradeManager.class);
    @Inject Context mContext;
    @Inject DeviceProperties mDeviceProperties;
    @Inject SharedPreferencesFactoryImpl mSharedPreferencesFactory;
    @Inject public SDKUpgradeManager() {
    }

    @Inject Lazy<TripDataProvider> mTripHistory;
    @Inject Lazy<JedAIDatabaseHelper> mJedAIDatabaseHelper;
    @Inject Lazy<SystemTime> mSystemTime;
    @Inject Lazy<LocationDao> mLocationHistory;
    @Inject Lazy<StatsPreferences> mJedAIMetricsManager;
    public final void upgradeIfNeeded() {
        if (2 % 2 == 0) {
        }
        SharedPreferences preferences = this.mSharedPreferencesFactory.getPreferences(this.mContext, decrypt('\u0000', 0, 11).intern());
        int savedVersion = preferences.getInt(decrypt('\u0000', 11, 12).intern(), 0);
        String savedProperties = preferences.getString(decrypt('\u5115', 23, 17).intern(), "");
        int savedRevision = preferences.getInt(decrypt('\u0000', 40, 26).intern(), 0);
        String currentProperties = this.mDeviceProperties.getProperties();
        logger.info(decrypt('\u28c5', 66, 107).intern(), Integer.valueOf(savedVersion), Integer.valueOf(RealtimeReporter.SDK_VERSION_CODE), Integer.valueOf(savedRevision), Integer.valueOf(17));
        if (savedVersion >= RealtimeReporter.SDK_VERSION_CODE && savedRevision >= 17 && savedProperties.equals(currentProperties)) {
            int i3 = sIndex + 17;
            sCounter = i3 % 128;
            if (i3 % 2 != 0) {
                return;
            }
            return;
        }
        if (savedVersion <= 4012000) {
            initDatabase();
               int i4 = sCounter + 83;
     sIndex = i4 % 128;
     if (i4 % 2 == 0) {
    	 
     }
            if (2 % 2 == 0) {
            }
        }
        if (savedVersion <= 4012000) {
            int i5 = sCounter + 69;
     sIndex = i5 % 128;
     if (i5 % 2 != 0) {
     }
            if (savedVersion != 0) {

                  int i6 = sCounter + 21;
     sIndex = i6 % 128;
     if (i6 % 2 == 0) {
    	 
     }
                if (0 == savedRevision) {
                    int i7 = sIndex + 53;
     sCounter = i7 % 128;
     savedRevision = 1;
                }
            }
        }
        switch (savedRevision > 0 ? 0 : 1) {
            case 0:
                if (savedRevision < 17) {
                switch (savedRevision < 17 ? 45 : 0) {
                    case 45:
                       int i8 = sIndex + 59;
     sCounter = i8 % 128;
     if (i8 % 2 != 0) {
     }
                        resetMetrics();
                        break;
                    default:
                        break;
                }
                }
                break;
            default:
                break;
        }
        switch (savedVersion >= RealtimeReporter.SDK_VERSION_CODE ? 1 : 41) {
            case 1:
                if (!savedProperties.equals(currentProperties)) {
                    break;
                } else {
                    return;
                }
            default:
                break;
        }
        insertUpgradeRecord();
          int i9 = sIndex + 125;
     sCounter = i9 % 128;
     switch (i9 % 2 != 0 ? 9 : 50) {
    	 case 9:
    		 int i10 = 4 >> 5;
    		 break;
    	 default:
    		 if (2 % 2 == 0) {
    		 }
    }
    }

    private void resetMetrics() {
        if (2 % 2 != 0) {
        }
         int i = sCounter + 97;
     sIndex = i % 128;
     switch (i % 2 == 0 ? 1 : 0) {
    	 case 0:
    	 logger.info(decrypt('\uf63b', 173, 40).intern());
               this.mJedAIMetricsManager.get().clear();
               break;
    	 default:
    		  logger.info(decrypt('\uf63b', 1149, 12).intern());
              this.mJedAIMetricsManager.get().clear();
              break;
     }
              int i2 = sCounter + 105;
     sIndex = i2 % 128;
     if (i2 % 2 == 0) {
     }
    }

    private void insertUpgradeRecord() {
        if (2 % 2 != 0) {
        }
        try {
            UpgradeRecord upgradeRecord = new UpgradeRecord(4019000, this.mDeviceProperties.getProperties(), this.mSystemTime.get().currentTimeMillis());
            EventStore.insert(this.mJedAIDatabaseHelper.get().getWritableDatabase(), upgradeRecord);
            int i = sCounter + 23;
     sIndex = i % 128;
     switch (i % 2 == 0 ? 43 : 33) {
    	 case 43:
    		 try {
     int length = ((Object[]) null).length;
             return;
    		 } catch (Throwable th) {
                 throw th;
             }
    	}
    	 return;
        } catch (SQLiteException e) {
            logger.error((Throwable) e, decrypt('\ub389', 213, 41).intern());
            return;
        }
    }

    private void initDatabase() {
        if (2 % 2 != 0) {
        }
        logger.info(decrypt('\u0000', 254, 29).intern());
        SQLiteDatabase writableDatabase = this.mJedAIDatabaseHelper.get().getWritableDatabase();
        switch (writableDatabase == null ? 0 : 1) {
            case 0:
               int i = sIndex + 77;
     sCounter = i % 128;
     if (i % 2 != 0) {
     }
                logger.warning(decrypt('\uf646', 283, 32).intern());
                int i2 = sCounter + 85;
     sIndex = i2 % 128;
     switch (i2 % 2 == 0 ? 18 : 46) {
    	 case 18:
    	 try {
     int length = 67 / 0;
             return;
    	 } catch (Throwable th) {
             throw th;
         }
    	 default:
    		 return;
    	 }
            default:
            	
                logger.info(decrypt('\u0000', 315, 42).intern(), decrypt('\u7a19', 357, 5).intern(), Integer.valueOf(DatabaseOperations.deleteRecords(writableDatabase)));
                return;
        }
    }

    public final void saveVersion() {
        if (2 % 2 != 0) {
        }
        int i = sCounter + 37;
      sIndex = i % 128;
      if (i % 2 == 0) {
      }
        SharedPreferences preferences = this.mSharedPreferencesFactory.getPreferences(this.mContext, decrypt('\u0000', 0, 11).intern());
        preferences.edit().putInt(decrypt('\u0000', 11, 12).intern(), RealtimeReporter.SDK_VERSION_CODE).apply();
        preferences.edit().putString(decrypt('\u5115', 23, 17).intern(), this.mDeviceProperties.getProperties()).apply();
        preferences.edit().putInt(decrypt('\u0000', 40, 26).intern(), 17).apply();
        int i2 = sIndex + 31;
      sCounter = i2 % 128;
      switch (i2 % 2 != 0 ? 1 : 0) {
      case 1:
     try {
     int length = ((Object[]) null).length;
      } catch (Throwable th) {
          throw th;
      }
     default:
     break;
      }
    }
  
  
  // Decodes a string from the character table.
  private static String decrypt(char key, int begin, int size) {
    if (2 % 2 == 0) {
    }
    int i2 = sIndex + 47;
    sCounter = i2 % 128;
    char[] result = new char[size];
	for (int i = 0; i - size < 0; ) {        int i3 = sCounter + 67;
    sIndex = i3 % 128;
    switch (i3 % 2 == 0 ? 0 : 1) {
      case 0:
      result[i] = (char) ((sCharTable[begin >>> i] % (sLongKey | i)) | key);
      i += 7;
         break;
      default:
      result[i] = (char) ((sCharTable[begin + i] ^ (i * sLongKey)) ^ key);
      i++;
         break;
      }
      if (2 % 2 == 0) {
      }
  }
  return new String(result);
  }
  
    private static char[] sCharTable;
    private static long sLongKey;
    private static int sCounter = 0;
    private static int sIndex = 1;
 static void initTables() {
sCharTable = new char[]{};
sLongKey = 1187181717517362492L;
}
static {
initTables();
int i = sIndex + 117;
sCounter = i % 128;
}
}
