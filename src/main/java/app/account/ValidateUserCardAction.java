/*
 * Sends the card number set through setCardNumber to the parking service for validation and emits
 * whatever that call returns; the number is null until the setter runs.
 */
package app.account;

import app.melvemex.BasePresenter;
import parking3.ParkingService;
import rx.Observable;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Validates the user card number.
 */
public class ValidateUserCardAction extends BasePresenter {

  private final ParkingService vehicleService;
  private String cardNumber;

  public ValidateUserCardAction(final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.validateUserCard(cardNumber);
  }

  /**
   * Call before createObservable, which reads the number when it builds the request.
   */
  public ValidateUserCardAction setCardNumber(String userCardNumber) {
    cardNumber = userCardNumber;
    return this;
  }
}
