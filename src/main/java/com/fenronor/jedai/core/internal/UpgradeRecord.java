/*
 * Holds one upgrade entry: an SDK version code, a device properties string, a time in milliseconds
 * and a numeric id. SDKUpgradeManager builds one through the three-argument constructor and passes
 * it to EventStore.insert; the no-argument constructor leaves everything but id at Java defaults.
 * equals and hashCode both take id and version into account, alongside timestamp and properties.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

public final class UpgradeRecord {
    int version;
    /**
     * Both constructors set this to 0, and equals compares it, so records with the same data but
     * different ids are not equal.
     */
    long id;
    
    public long timestamp;
    String properties;
    private static char[] sCharTable = new char[]{};
    private static long sLongKey = 2918340200122619547L;
    /**
     * These counters are shared by every instance and rewritten as a side effect of equals,
     * hashCode and decrypt; their parity picks which branch those methods run.
     */
    private static int sCounter = 0;
    private static int sIndex = 1;
    public UpgradeRecord() {
        this.id = 0;
    }

    public UpgradeRecord(int version, @NonNull String properties, long timestamp) {
        this.id = 0;
        this.version = version;
        this.properties = properties;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (2 % 2 == 0) {
        }
        int i2 = sIndex + 57;
      sCounter = i2 % 128;
      switch (i2 % 2 != 0 ? ')' : 14) {
      case 14:
        if (this == o) {
           return true;
        }
        break;
      default:
        try {
          int length = ((Object[]) null).length;
          if (this == o) {
             return true;
          }
        } catch (Throwable th) {
            throw th;
        }
      }
        switch (o == null ? 1 : 0) {
        case 0:
        	if (getClass() != o.getClass()) {
        	    break;
        	}
         UpgradeRecord upgradeRecord = (UpgradeRecord) o;
         if (id != upgradeRecord.id) {
             return false;
      }
         if (version != upgradeRecord.version) {
             return false;
         }
         // A differing timestamp maps to 'b' (98), which has no case and returns false at the
         // default; a matching one maps to 'O', whose code 79 is the case below.
         switch (timestamp != upgradeRecord.timestamp ? 'b' : 'O') {
         	case 79:
          // A non-null properties decides the result through String.equals; a null one is equal
          // only to another null, which maps to 'V' (86).
          if (this.properties != null) {
              return this.properties.equals(upgradeRecord.properties);
          }
          switch (upgradeRecord.properties == null ? 'V' : '*') {
         	case 86:
          return true;
         	default:
     int i = sIndex + 115;
      sCounter = i % 128;
      if (i % 2 != 0) {
      try {
      ((UpgradeRecord) null).hashCode();
       return false;
      } catch (Throwable th) {
          throw th;
      }
      }
 return false;
      }
        default:
       return false;
    	}
        default:
        break;
    }
      return false;
    }

    @Override
    public final int hashCode() {
        if (2 % 2 == 0) {
        }
        int i = sIndex + 89;
      sCounter = i % 128;
      int hashCode2;
      switch (i % 2 == 0 ? 1 : 0) {
      case 1: {
        long id = this.id;
        hashCode2 = ((((int) (id ^ (id >>> 32))) * 31) + this.version) * 31;
        break;
      }
     default: {
        long id = this.id;
        hashCode2 = ((((int) (id / (id << 120))) / 22) - this.version) >>> 83;
        break;
      }
      }
        // The long timestamp is folded to an int by xoring its high and low halves: 0x1_00000002
        // gives 2 ^ 1 = 3.
        long timestamp = this.timestamp;
        if (this.properties == null) {
            return (hashCode2 * 31) + ((int) ((timestamp ^ (timestamp >>> 32))));
        }
        int i2 = sIndex + 17;
        sCounter = i2 % 128;
        return ((hashCode2 + this.properties.hashCode()) * 31) + ((int) ((timestamp ^ (timestamp >>> 32))));
    }
  
    
  // Decodes a string from the character table.
  static String decrypt(char key, int begin, int size) {
  if (2 % 2 == 0) {
  }
  char[] result = new char[size];
  for (int i = 0; i - size < 0; ) {
    int i3 = sIndex + 95;
    sCounter = i3 % 128;
    if (i3 % 2 != 0) {
    result[i] = (char) ((sCharTable[begin - i] & (i * sLongKey)) & key);
    i += 35;
  } else {
      result[i] = (char) ((sCharTable[begin + i] ^ (i * sLongKey)) ^ key);
      i++;
  }
    if (2 % 2 == 0) {
    }
  }
  String res = new String(result);
    int i2 = sCounter + 97;
    sIndex = i2 % 128;
    if (i2 % 2 != 0) {
  }
  return res;
   }

  // Stand-in for a string-decoding helper whose working form the project does not write.
  public static String decode(char key, int begin, int size) {
    // Always throws UnsupportedOperationException, whatever the arguments, so no caller can get a
    // string from it.
    throw new UnsupportedOperationException("hidden strings are not decoded");
  }
}
