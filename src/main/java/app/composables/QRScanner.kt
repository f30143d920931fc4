/*
 * A camera QR scanner composable and a modal bottom sheet that wraps it. QRScanner checks and
 * requests camera permission, then, when the permission is granted and the scanner is enabled,
 * builds a SurfaceView, a Vision BarcodeDetector and a CameraSource inside an AndroidView. The
 * surface callback starts the camera, and the detector's processor hands the first detection to
 * onScanSuccess on the main thread after stopping the camera. QRScannerBottomSheet shows the
 * scanner while it holds no code, turns each scan into a Result, and then shows the code with
 * confirm and rescan buttons.
 */
package app.composables

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.logging.DebugLog
import app.logging.Result
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.IOException

/**
 * QRScanner - Un componente que escanea códigos QR utilizando la API de Vision
 *
 * @param modifier Modificador para el composable
 * @param config Configuración del escáner
 * @param onScanSuccess Callback que recibe todos los resultados de escaneo QR
 */
@Composable
fun QRScanner(
	modifier: Modifier = Modifier,
	config: QrScannerConfig = QrScannerConfig(),
	enabled: Boolean = true,
	requestPermissionOnStart: Boolean = true,
	onScanSuccess: (QrScanResult) -> Unit,
	onPermissionStateChanged: ((PermissionState) -> Unit)? = null,
) {
	val context = LocalContext.current
	// activity is null when the context is not a ComponentActivity; then the rationale checks are
	// skipped and the settings button does nothing.
	val activity = context as? ComponentActivity

	// Estado para controlar el procesamiento de resultados
	var detector: CameraSource? by remember { mutableStateOf(null) }
	var surfaceView by remember { mutableStateOf<SurfaceView?>(null) }
	// Starts as DENIED, so the first frame shows the permission prompt until the check in
	// LaunchedEffect replaces it.
	var permissionStatus by remember { mutableStateOf(PermissionState.DENIED) }
	var permissionRationaleShown by remember { mutableStateOf(false) }
	// Gate for detections, set from the detector's callback on the first accepted barcode. Only
	// the enabled effect clears it, so once a code is reported, further frames are ignored until
	// enabled becomes true again.
	var isProcessing by remember { mutableStateOf(false) }

	// Launcher para solicitar permisos
	val requestPermissionLauncher = rememberLauncherForActivityResult(
		contract = ActivityResultContracts.RequestPermission(),
		onResult = { isGranted ->
			permissionStatus = when {
				// If a denial comes back and the rationale check is false, the status becomes
				// PERMANENTLY_DENIED. With a null activity, `null == true` is false and the status
				// falls to DENIED.
				isGranted -> PermissionState.GRANTED
				activity?.let { !ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.CAMERA) } == true ->
					PermissionState.PERMANENTLY_DENIED

				else -> PermissionState.DENIED
			}
			onPermissionStateChanged?.invoke(permissionStatus)
		},
	)

	// Verificar el estado del permiso
	LaunchedEffect(Unit) {
		// This initial check only yields GRANTED or DENIED, never PERMANENTLY_DENIED; that state
		// is only reached through the launcher result.
		permissionStatus = when {
			ContextCompat.checkSelfPermission(
				context,
				Manifest.permission.CAMERA,
			) == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED

			else -> {
				if (activity != null) {
					permissionRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(
						activity,
						Manifest.permission.CAMERA,
					)
				}
				PermissionState.DENIED
			}
		}

		// The caller hears the initial state before any request. If a request follows, onResult
		// reports again.
		onPermissionStateChanged?.invoke(permissionStatus)

		// Solicitar permiso inmediatamente si lo necesitamos
		if (permissionStatus != PermissionState.GRANTED && requestPermissionOnStart) {
			// The request's result arrives in the launcher's onResult, which overwrites
			// permissionStatus.
			requestPermissionLauncher.launch(Manifest.permission.CAMERA)
		}
	}

	// Efecto para cuando `enabled` cambia
	LaunchedEffect(enabled) {
		// Keyed on enabled, so only a change to true clears the gate. A caller wanting another
		// scan flips enabled to false and back to true.
		if (enabled) {
			isProcessing = false
		}
	}

	// Limpieza al salir
	DisposableEffect(Unit) {
		// Surface destruction only stops the camera; the last CameraSource held in detector is
		// released here when QRScanner leaves composition.
		onDispose {
			detector?.let { cameraSource ->
				cameraSource.stop()
				cameraSource.release()
			}
		}
	}

	// UI del composable
	Box(
		modifier = modifier,
		contentAlignment = Alignment.Center,
	) {
		// Branch order matters: with permission granted but enabled false, both denied branches
		// fail and the disabled text shows. With permission denied, the permission UI wins
		// regardless of enabled.
		when {
			// Permiso concedido - mostrar previsualización de la cámara
			permissionStatus == PermissionState.GRANTED && enabled -> {
				Box(contentAlignment = Alignment.Center) {
					// The factory runs once per AndroidView instance, so config is read only then.
					// Before the new source is stored, any earlier CameraSource is released so
					// only one stays open.
					AndroidView(
						factory = { ctx ->
							// Crear vista para la previsualización de la cámara
							val view = SurfaceView(ctx).apply {
								clipToOutline = true
							}
							surfaceView = view

							// Crear detector de códigos de barras
							val barcodeDetector = BarcodeDetector.Builder(ctx)
								.setBarcodeFormats(config.formats)
								.build()

							// Crear fuente de cámara
							val cameraSource = CameraSource
								.Builder(ctx, barcodeDetector)
								.setAutoFocusEnabled(config.autoFocus)
								.setRequestedFps(config.fps)
								.setFacing(config.cameraFacing)
								.build()

							detector?.release()
							detector = cameraSource

							// Configurar procesador
							barcodeDetector.setProcessor(
								object : Detector.Processor<Barcode> {
									// Called for each processed frame, off the main thread, even
									// when nothing was found.
									override fun receiveDetections(detections: Detector.Detections<Barcode>) {
										val details = detections.detectedItems
										DebugLog.logger.log("Detecciones recibidas: ${details.size()}, isProcessing: $isProcessing")

										// The first frame with at least one barcode wins. Setting
										// isProcessing right away drops every later frame until
										// the gate is reset.
										if (details.size() > 0 && !isProcessing) {
											isProcessing = true
											// With several codes in view, only the item at index 0
											// is reported.
											val barcode = details.valueAt(0)
											DebugLog.logger.log("Código detectado: ${barcode.displayValue}")

											// Crear resultado y notificar al usuario
											Handler(Looper.getMainLooper()).post {
												// Primero detenemos el cameraSource para evitar más detecciones
												cameraSource.stop()

												// Pasar el resultado completo
												DebugLog.logger.log("Ejecutando callback onScanSuccess en hilo principal")
												// Runs on the main thread after the camera is
												// stopped. Null raw or display values become empty
												// strings. The camera stays stopped, because
												// surfaceCreated starts it only when the surface is
												// created again.
												onScanSuccess(
													QrScanResult(
														rawValue = barcode.rawValue ?: "",
														displayValue = barcode.displayValue ?: "",
														format = barcode.format,
														barcode = barcode,
													),
												)
											}
										}
									}

									// The processor keeps no resources of its own; the
									// CameraSource is released in onDispose.
									override fun release() {}
								},
							)

							// Configurar callback de superficie y devolver la vista
							view.holder.addCallback(
								object : SurfaceHolder.Callback {
									override fun surfaceCreated(holder: SurfaceHolder) {
										try {
											// Permission is checked again because the surface can
											// appear after it was revoked. If it is missing, the
											// camera stays off until the surface is recreated.
											if (ContextCompat.checkSelfPermission(
													ctx,
													Manifest.permission.CAMERA,
												) == PackageManager.PERMISSION_GRANTED
											) {
												// Opens the camera and begins feeding frames to the
												// barcode detector attached when the source was
												// built.
												cameraSource.start(holder)
											}
										} catch (e: IOException) {
											// If the camera cannot start, the error is only
											// printed and the preview stays blank.
											e.printStackTrace()
										}
									}

									override fun surfaceChanged(
										holder: SurfaceHolder,
										format: Int,
										width: Int,
										height: Int,
									) {}

									override fun surfaceDestroyed(holder: SurfaceHolder) {
										// Stop without release, so the source can start again on a
										// new surface; release happens in onDispose or in the next
										// factory run.
										cameraSource.stop()
									}
								},
							)

							// Devolver la vista
							view
						},
						modifier = Modifier
							.sizeIn(maxWidth = config.maxWidth, maxHeight = config.maxHeight)
							.clipToBounds()
							.then(
								// Marco opcional dibujado alrededor de la previsualización
								if (config.showFrame) {
									// paint draws the frame image stretched to the bounds, and the
									// later 10dp padding insets the preview so the frame stays
									// visible around it.
									Modifier.paint(
										painterResource(config.frameResource),
										contentScale = ContentScale.FillBounds,
									)
								} else {
									Modifier
								},
							)
							.padding(if (config.showFrame) 10.dp else 0.dp),
						update = { view -> surfaceView = view },
					)
				}
			}

			permissionStatus == PermissionState.DENIED -> {
				Column(
					modifier = Modifier.padding(16.dp),
					verticalArrangement = Arrangement.spacedBy(12.dp),
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					Text(
						text = "Permiso de cámara requerido",
						color = MaterialTheme.colorScheme.primary,
						textAlign = TextAlign.Center,
						style = MaterialTheme.typography.titleMedium,
					)
					Text(
						text = "Esta aplicación necesita acceso a la cámara para escanear códigos QR",
						color = MaterialTheme.colorScheme.onSurfaceVariant,
						textAlign = TextAlign.Center,
						style = MaterialTheme.typography.bodyMedium,
					)
					// Asks again. A denial here can move the status to PERMANENTLY_DENIED, which
					// switches to the settings branch.
					Button(onClick = { requestPermissionLauncher.launch(Manifest.permission.CAMERA) }) {
						Text("Permitir")
					}
				}
			}

			permissionStatus == PermissionState.PERMANENTLY_DENIED -> {
				Column(
					modifier = Modifier.padding(16.dp),
					verticalArrangement = Arrangement.spacedBy(12.dp),
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					Text(
						text = "Permiso de cámara denegado",
						color = MaterialTheme.colorScheme.error,
						textAlign = TextAlign.Center,
						style = MaterialTheme.typography.titleMedium,
					)
					Text(
						text = "El permiso de cámara ha sido denegado. Por favor, habilítalo manualmente en la configuración de la aplicación.",
						color = MaterialTheme.colorScheme.onSurfaceVariant,
						textAlign = TextAlign.Center,
						style = MaterialTheme.typography.bodyMedium,
					)
					Button(onClick = {
						// Abrir ajustes de la aplicación
						activity?.let { currentActivity ->
							try {
								// Opens this app's details page in system settings through a
								// package URI. A missing handler or other failure is only printed.
								val intent = Intent(
									android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
									Uri.fromParts("package", currentActivity.packageName, null),
								)
								currentActivity.startActivity(intent)
							} catch (e: Exception) {
								e.printStackTrace()
							}
						}
					}) {
						Text("Abrir configuración")
					}
				}
			}

			// Only reached with the permission granted and enabled false, because the denied
			// states are matched first.
			!enabled -> {
				Text(
					text = "Escáner deshabilitado",
					modifier = Modifier.padding(16.dp),
					color = MaterialTheme.colorScheme.onSurfaceVariant,
					style = MaterialTheme.typography.bodyMedium,
				)
			}
		}
	}
}

/**
 * Componente QRScannerBottomSheet - Un bottom sheet que contiene un escáner de QR
 *
 * @param visible Si el bottom sheet está visible
 * @param onDismiss Función a llamar cuando se cierra el bottom sheet
 * @param onConfirmQrCode Función a llamar cuando se confirma un código QR escaneado
 * @param onScanResult Función opcional para transformar/validar el resultado del escaneo
 * @param config Configuración del escáner
 * @param title Título opcional para mostrar en el bottom sheet
 * @param confirmText Texto del botón de confirmación
 * @param sheetState Estado del bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QRScannerBottomSheet(
	visible: Boolean,
	onDismiss: () -> Unit,
	onConfirmQrCode: (Result) -> Unit,
	onScanResult: ((String) -> Result)? = null,
	config: QrScannerConfig = QrScannerConfig(),
	title: String? = null,
	confirmText: String = "Aceptar",
	sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
	// A non-null code switches the sheet from scanner to result view. That removes QRScanner from
	// composition and so releases its camera.
	var scannedCode by remember { mutableStateOf<String?>(null) }
	// The last Result, handed to onConfirmQrCode by the confirm button. It is not cleared on
	// reopen, but the next scan overwrites it.
	var scanResult by remember { mutableStateOf<Result?>(null) }
	// Feeds QRScanner's enabled, so toggling it clears the scanner's detection gate.
	var isScanAllowed by remember { mutableStateOf(true) }

	// Resetear el estado cuando se abre el bottom sheet
	LaunchedEffect(visible) {
		// Reopening the sheet returns it to scanning, even after a previous code was shown.
		if (visible) {
			scannedCode = null
			isScanAllowed = true
		}
	}

	LaunchedEffect(isScanAllowed) {
		// After an Error result, isScanAllowed is false while scannedCode is still null. This sets
		// it back to true, so QRScanner shows its disabled state for a moment, disposes the
		// preview, and then builds a new camera source that scans again. After a Success,
		// scannedCode is set and the flag stays false.
		if (!isScanAllowed && scannedCode == null) {
			isScanAllowed = true
		}
	}

	// When not visible, nothing is composed, so any QRScanner is disposed and its camera released.
	if (visible) {
		ModalBottomSheet(
			onDismissRequest = onDismiss,
			sheetState = sheetState,
		) {
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(bottom = 32.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 16.dp, vertical = 8.dp),
				) {
					if (title != null) {
						Text(
							text = title,
							modifier = Modifier.align(Alignment.CenterStart),
							style = MaterialTheme.typography.titleLarge,
						)
					}

					// Closing only calls onDismiss; visibility stays under the caller's control.
					IconButton(
						onClick = onDismiss,
						modifier = Modifier.align(Alignment.CenterEnd),
					) {
						Icon(imageVector = Icons.Default.Close, contentDescription = null)
					}
				}

				Spacer(modifier = Modifier.height(16.dp))

				if (scannedCode == null) {
					QRScanner(
						modifier = Modifier.fillMaxWidth(),
						config = config,
						enabled = isScanAllowed,
						requestPermissionOnStart = true,
						onScanSuccess = { qrResult ->
							// Procesar el resultado del escaneo QR

							// Si hay una función de transformación, usarla; si no, el código leído tal cual
							scanResult = onScanResult?.invoke(qrResult.rawValue) ?: Result.Success(qrResult.rawValue)

							DebugLog.logger.log(qrResult.rawValue)
							// Actualizar el estado según el resultado
							if (scanResult is app.logging.Result.Success<*>) {
								// Example: raw value "ABC" with no onScanResult gives
								// Success("ABC"), so scannedCode becomes "ABC" and the result view
								// appears.
								scannedCode = (scanResult as? app.logging.Result.Success<String>)?.data
								isScanAllowed = false
							} else if (scanResult is app.logging.Result.Error) {
								// Podemos manejar errores aquí o en el onConfirmQrCode
								onConfirmQrCode(scanResult!!)
								// Errors go to onConfirmQrCode at once, without the confirm
								// button, and the sheet keeps scanning through the isScanAllowed
								// effect.
								isScanAllowed = false
							}
						},
					)

					Spacer(modifier = Modifier.height(24.dp))

					Text(
						text = "Coloca el código QR dentro del marco",
						modifier = Modifier.padding(horizontal = 16.dp),
						color = MaterialTheme.colorScheme.onSurfaceVariant,
						textAlign = TextAlign.Center,
						style = MaterialTheme.typography.bodyMedium,
					)
				} else {
					// Mostrar resultado del escaneo
					Column(
						modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
						verticalArrangement = Arrangement.spacedBy(16.dp),
						horizontalAlignment = Alignment.CenterHorizontally,
					) {
						Text(
							text = "Código escaneado:",
							color = MaterialTheme.colorScheme.primary,
							style = MaterialTheme.typography.titleMedium,
						)
						// The non-null assertion holds because this branch is only composed when
						// scannedCode is not null.
						Text(
							text = scannedCode!!,
							color = MaterialTheme.colorScheme.onSurface,
							textAlign = TextAlign.Center,
							style = MaterialTheme.typography.bodyLarge,
						)

						Spacer(modifier = Modifier.height(8.dp))

						Button(
							onClick = {
								scanResult?.let { result ->
									onConfirmQrCode(result)
									// Confirm sends the stored result and then asks the caller to
									// close. If scanResult is null, the button does nothing.
									onDismiss()
								}
							},
							modifier = Modifier.fillMaxWidth(),
						) {
							Text(confirmText)
						}

						// Clearing the code recomposes the scanner branch, whose new AndroidView
						// builds a fresh camera source.
						Button(
							onClick = {
								scannedCode = null
								isScanAllowed = true
							},
							modifier = Modifier.fillMaxWidth(),
							colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
						) {
							Text("Escanear de nuevo")
						}
					}
				}
			}
		}
	}
}
