package cz.garrolix.androidapi.model.response;

/** The answer to finish-pairing, read by Moshi reflection; nothing reads its fields, so it keeps none. */
public class FinishPairingResponse {
}
