// Stand-in for the older backend client's version record (com.aizatao.api, not served by any registry):
// the fields its callers read, filled from the version query's JSON.
package com.aizatao.api.model;

public class Version {
    public int Number;
    public String Name;
    public String Uri;
    public String Description;
    public String UpdateTime;
}
