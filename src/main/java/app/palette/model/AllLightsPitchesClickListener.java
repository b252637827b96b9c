package app.palette.model;

// Marker interface; declares no members.
public interface AllLightsPitchesClickListener {}
