package com.ralnora.farmcourses.entity.entity;

public class Expert {

    public static class ATExpertLibraryData {
    }
}
