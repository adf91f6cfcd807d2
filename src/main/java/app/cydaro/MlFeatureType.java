/*
 * Lists the kinds of ML feature as plain constants.
 */
package app.cydaro;

public enum MlFeatureType {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION,
    IMAGE_CAPTIONING;
}
