/*
 * Orders dotted version strings, giving -1, 0 or 1 from the first part that differs as text,
 * compared as integers.
 */
package com.mivavio.users.services.version_update;

public class VersionComparator {

    public static Integer versionCompare(String str1, String str2) {
      String[] vals1 = str1.split("\\.");
      String[] vals2 = str2.split("\\.");
      int i = 0;
      while (i < vals1.length && i < vals2.length &&
          vals1[i].equals(vals2[i]))
        i++;

      if (i < vals1.length && i < vals2.length) {
      return Integer.signum(Integer.valueOf(vals1[i])
          .compareTo(Integer.valueOf(vals2[i])));
      }

      // One string is a prefix of the other: "1.2" against "1.2.0" gives -1.
      return Integer.signum(vals1.length - vals2.length);
  }

}
