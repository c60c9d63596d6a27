/*
 * Finds a Gson type adapter for each listed model class. create takes the raw class of the
 * requested type and tests it against each class in turn. For the first class it belongs to,
 * create returns that class's static typeAdapter(gson). If none match it returns null, so Gson
 * asks its other factories. GsonTypeAdapterFactory.create returns an instance of this class, and
 * that is how the mapping is handed to Gson.
 */
package me.garrotor.app.bean.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import me.garrotor.app.model.Category;
import me.garrotor.app.model.NutritionFact;
import me.garrotor.app.model.NutritionFilter;
import me.garrotor.app.model.Product;
import me.garrotor.app.model.ProductImage;
import me.garrotor.app.model.ProductImages;
import me.garrotor.app.model.ProductProducer;
import me.garrotor.app.model.Subcategory;
import me.garrotor.app.model.api.AntennaConfiguration;
import me.garrotor.app.model.api.ApiCategory;
import me.garrotor.app.model.api.ApiInventoryItem;
import me.garrotor.app.model.api.ApiLoginRequest;
import me.garrotor.app.model.api.ApiLoginResponseBody;
import me.garrotor.app.model.api.ApiNutritionFilter;
import me.garrotor.app.model.api.ApiPayment;
import me.garrotor.app.model.api.ApiProduct;
import me.garrotor.app.model.api.ApiProductImage;
import me.garrotor.app.model.api.ApiProductImages;
import me.garrotor.app.model.api.ApiTagTemperatureMeasurement;
import me.garrotor.app.model.api.ApiTransaction;
import me.garrotor.app.model.api.ApiTransactionRequest;
import me.garrotor.app.model.api.ApiTransactionResponse;
import me.garrotor.app.model.api.EpayConfiguration;
import me.garrotor.app.model.api.GraphQLApiGateway;
import me.garrotor.app.model.api.GraphQLApiProcessor;
import me.garrotor.app.model.api.PaymentSwipeData;
import me.garrotor.app.model.api.RequestPaymentEmvData;
import me.garrotor.app.model.api.ScanLogic;
import me.garrotor.app.model.api.TransactionResponse;
import me.garrotor.app.model.api.log.LogAppNotRespond;
import me.garrotor.app.model.api.log.LogAppRestartReason;
import me.garrotor.app.model.api.log.LogAuthAttempt;
import me.garrotor.app.model.api.log.LogCardAuth;
import me.garrotor.app.model.api.log.LogCardReaderSerial;
import me.garrotor.app.model.api.log.LogConnectedToDynaFlex;
import me.garrotor.app.model.api.log.LogCouponChecked;
import me.garrotor.app.model.api.log.LogDoorEvent;
import me.garrotor.app.model.api.log.LogDoorPhysicallyOpenedTimeout;
import me.garrotor.app.model.api.log.LogEpayConfiguration;
import me.garrotor.app.model.api.log.LogGcmEvent;
import me.garrotor.app.model.api.log.LogGcmReceived;
import me.garrotor.app.model.api.log.LogHardwareFailure;
import me.garrotor.app.model.api.log.LogIgnoredCardSwipe;
import me.garrotor.app.model.api.log.LogSyviviaCheck;
import me.garrotor.app.model.api.log.LogNewManagerData;
import me.garrotor.app.model.api.log.LogNotifyUs;
import me.garrotor.app.model.api.log.LogOutOfService;
import me.garrotor.app.model.api.log.LogPaymentMessage;
import me.garrotor.app.model.api.log.LogPepWaveImsi;
import me.garrotor.app.model.api.log.LogPepWaveSerial;
import me.garrotor.app.model.api.log.LogRebootReason;
import me.garrotor.app.model.api.log.LogRepeatedEpc;
import me.garrotor.app.model.api.log.LogResetDynaFlex;
import me.garrotor.app.model.api.log.LogRestartGcm;
import me.garrotor.app.model.api.log.LogZenmeLioErrors;
import me.garrotor.app.model.api.log.LogUpdateManagerDataException;

public final class AutoValueGson_GsonTypeAdapterFactory extends GsonTypeAdapterFactory {
  @SuppressWarnings("unchecked")
@Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Generic arguments are dropped here: a TypeToken<List<Product>> yields List, which matches
    // none of the checks and ends in null, leaving lists to Gson's own handling.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom is true for the class itself and for any subclass, so a subclass of a
    // listed type gets that type's adapter; when a raw type could match several checks, the first
    // one in this order wins.
    if (AntennaConfiguration.class.isAssignableFrom(rawType)) {
      // The cast to TypeAdapter<T> is unchecked and relies on the assignability test above, which
      // ensures T is the listed class or a subtype of it.
      return (TypeAdapter<T>) AntennaConfiguration.typeAdapter(gson);
    }
    if (ApiCategory.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiCategory.typeAdapter(gson);
    }
    if (ApiInventoryItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiInventoryItem.typeAdapter(gson);
    }
    if (ApiLoginRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiLoginRequest.typeAdapter(gson);
    }
    if (ApiLoginResponseBody.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiLoginResponseBody.typeAdapter(gson);
    }
    if (ApiNutritionFilter.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiNutritionFilter.typeAdapter(gson);
    }
    if (ApiPayment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiPayment.typeAdapter(gson);
    }
    if (ApiProduct.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiProduct.typeAdapter(gson);
    }
    if (ApiProductImage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiProductImage.typeAdapter(gson);
    }
    if (ApiProductImages.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiProductImages.typeAdapter(gson);
    }
    if (ApiTagTemperatureMeasurement.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiTagTemperatureMeasurement.typeAdapter(gson);
    }
    if (ApiTransaction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiTransaction.typeAdapter(gson);
    }
    if (ApiTransactionRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiTransactionRequest.typeAdapter(gson);
    }
    if (ApiTransactionResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ApiTransactionResponse.typeAdapter(gson);
    }
    if (EpayConfiguration.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EpayConfiguration.typeAdapter(gson);
    }
    if (GraphQLApiGateway.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GraphQLApiGateway.typeAdapter(gson);
    }
    if (GraphQLApiProcessor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GraphQLApiProcessor.typeAdapter(gson);
    }
    // The Log* types follow in the same pattern, each using its own adapter, so a new log type is
    // only serialized this way once a check for it is added to this chain.
    if (LogAppNotRespond.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogAppNotRespond.typeAdapter(gson);
    }
    if (LogAppRestartReason.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogAppRestartReason.typeAdapter(gson);
    }
    if (LogAuthAttempt.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogAuthAttempt.typeAdapter(gson);
    }
    if (LogCardAuth.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogCardAuth.typeAdapter(gson);
    }
    if (LogCardReaderSerial.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogCardReaderSerial.typeAdapter(gson);
    }
    if (LogConnectedToDynaFlex.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogConnectedToDynaFlex.typeAdapter(gson);
    }
    if (LogCouponChecked.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogCouponChecked.typeAdapter(gson);
    }
    if (LogDoorEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogDoorEvent.typeAdapter(gson);
    }
    if (LogDoorPhysicallyOpenedTimeout.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogDoorPhysicallyOpenedTimeout.typeAdapter(gson);
    }
    if (LogEpayConfiguration.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogEpayConfiguration.typeAdapter(gson);
    }
    if (LogGcmEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogGcmEvent.typeAdapter(gson);
    }
    if (LogGcmReceived.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogGcmReceived.typeAdapter(gson);
    }
    if (LogHardwareFailure.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogHardwareFailure.typeAdapter(gson);
    }
    if (LogIgnoredCardSwipe.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogIgnoredCardSwipe.typeAdapter(gson);
    }
    if (LogSyviviaCheck.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogSyviviaCheck.typeAdapter(gson);
    }
    if (LogNewManagerData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogNewManagerData.typeAdapter(gson);
    }
    if (LogNotifyUs.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogNotifyUs.typeAdapter(gson);
    }
    if (LogOutOfService.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogOutOfService.typeAdapter(gson);
    }
    if (LogPaymentMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogPaymentMessage.typeAdapter(gson);
    }
    if (LogPepWaveImsi.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogPepWaveImsi.typeAdapter(gson);
    }
    if (LogPepWaveSerial.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogPepWaveSerial.typeAdapter(gson);
    }
    if (LogRebootReason.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogRebootReason.typeAdapter(gson);
    }
    if (LogRepeatedEpc.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogRepeatedEpc.typeAdapter(gson);
    }
    if (LogResetDynaFlex.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogResetDynaFlex.typeAdapter(gson);
    }
    if (LogRestartGcm.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogRestartGcm.typeAdapter(gson);
    }
    if (LogZenmeLioErrors.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogZenmeLioErrors.typeAdapter(gson);
    }
    if (LogUpdateManagerDataException.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogUpdateManagerDataException.typeAdapter(gson);
    }
    // The payment, scan and transaction types from the api package come last among that package's
    // types, after the log types.
    if (PaymentSwipeData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentSwipeData.typeAdapter(gson);
    }
    if (RequestPaymentEmvData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RequestPaymentEmvData.typeAdapter(gson);
    }
    if (ScanLogic.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ScanLogic.typeAdapter(gson);
    }
    if (TransactionResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TransactionResponse.typeAdapter(gson);
    }
    // The types from the plain model package are checked after every api and log type, so a class
    // that belonged to both an api type and one of these would get the api adapter.
    if (Category.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Category.typeAdapter(gson);
    }
    if (NutritionFact.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NutritionFact.typeAdapter(gson);
    }
    if (NutritionFilter.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NutritionFilter.typeAdapter(gson);
    }
    if (Product.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Product.typeAdapter(gson);
    }
    if (ProductImage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProductImage.typeAdapter(gson);
    }
    if (ProductImages.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProductImages.typeAdapter(gson);
    }
    if (ProductProducer.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProductProducer.typeAdapter(gson);
    }
    if (Subcategory.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Subcategory.typeAdapter(gson);
    }
    // Null tells Gson this factory has no adapter for the type, and it goes on to the next
    // registered factory or to its default reflection-based handling.
    return null;
  }
}
