package Avera.ePay.Messages.Async;

/**
 * Stand-in for the Avera ePay library's asynchronous message type (served by no registry): what
 * the terminal sends on its own, not in answer to a request.
 */
public interface IePayAsnycMessage {
}
