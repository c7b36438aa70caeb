/*
 * Four-part version number (major.minor.revision.build) parsed from a dotted string. It prints in
 * that form and can be compared against a minimum version.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

public class ServerVersion {
    private int major;
    private int minor;
    private int revision;
    private int build;

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public ServerVersion(String serverVersionsString){
        if(!serverVersionsString.isEmpty()) {
            String[]serverVersion = serverVersionsString.split("\\.");
            if(serverVersion.length > 0)
                major = Integer.parseInt(serverVersion[0]);
            if(serverVersion.length > 1)
                minor = Integer.parseInt(serverVersion[1]);
            if(serverVersion.length > 2)
                revision = Integer.parseInt(serverVersion[2]);
            if(serverVersion.length > 3)
                build = Integer.parseInt(serverVersion[3]);
        }
    }

    @Override
    public String toString(){
        return String.format("%d.%d.%d.%d", major, minor, revision, build);
    }

    public boolean lessThan(ServerVersion minimumVersion){
        boolean result = true;
        if(major >= minimumVersion.getMajor()) {
            if (major > minimumVersion.getMajor()) {
                result = false;
            } else if (minor >= minimumVersion.getMinor()) {
                if (minor > minimumVersion.getMinor()) {
                    result = false;
                } else if (revision >= minimumVersion.getRevision()) {
                    if (revision > minimumVersion.getRevision()) {
                        result = false;
                    } else if (build >= minimumVersion.getBuild()) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }
}
