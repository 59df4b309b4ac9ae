// Stand-in for AndroidPicker's AddressEntity (library not served): one region, by code and name.
package com.github.gzuliyujiang.wheelpicker.entity;

public class AddressEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The wheels show the name. */
    @Override
    public String toString() {
        return name != null ? name : "";
    }
}
