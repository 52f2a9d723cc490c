package com.priredex.documents.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The class that represents the currently parsed license information. Currently the class contains the
 * version number of the license and the black list.
 */
public final class LicenseInfo {
    /**
     * License version.
     */
    public int version = 1;

    private LicenseInfo(final int version) {
        this.version = version;
    }

    LicenseInfo() {
    }

    /**
     * List of the blacklisted entries.
     */
    List<String> blackList = new ArrayList<String>();
    
    /**
     * Serialize the license info: the version, then every black list entry followed by
     * "S" + entry, then a fixed trailer. These bytes are checked against the license signature.
     * @return the serialized values
     * @throws IOException 
     */
    final byte[] serialize() throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
       
        oos = new ObjectOutputStream(baos);
        oos.writeInt(this.version);
        
        for (String str : blackList) {
            oos.writeUTF(str);
            String sig = "S" + str;
            oos.writeUTF(String.valueOf(sig));
        }
        oos.writeUTF("examplecorp license black list signature");
        
        oos.flush();
        baos.close();
        return baos.toByteArray();
    }

    /**
     * Get the version, extracted from the license.
     * @return
     */
    public final int getVersion() {
        return version;
    }

    final void setVersion(int aVersion) {
        this.version = aVersion;
    }

    /**
     * Get the blackList, extracted from the license.
     * @return
     */
    public final List<String> getBlackList() {
        return new ArrayList<String>(blackList);
    }
    
    final void addBlackListEntry(final String blackListEntry) {
        this.blackList.add(blackListEntry);
    }
    
}
