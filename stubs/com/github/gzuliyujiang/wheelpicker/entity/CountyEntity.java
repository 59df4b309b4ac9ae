// Stand-in for AndroidPicker's CountyEntity (library not served): a county / district.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
