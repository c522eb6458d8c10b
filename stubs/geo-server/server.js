// Stand-in for the geolocation API (api.ipgeolocation.io) used by the location tab of the app.
// GET /ipgeo?apiKey=...&ip=... answers the same JSON fields, looked up offline with geoip-lite
// and countries-list; GET /flags/XX.png serves one placeholder flag for every country.
const http = require('http');
const net = require('net');
const fs = require('fs');
const path = require('path');
const geoip = require('geoip-lite');
const { countries, continents } = require('countries-list');

const port = Number(process.env.PORT || 8089);
const flag = fs.readFileSync(path.join(__dirname, 'flag.png'));

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(body));
}

function locate(res, ip) {
  if (!net.isIP(ip)) return send(res, 400, { message: `'${ip}' is not a valid IP address.` });
  const geo = geoip.lookup(ip);
  // geoip-lite has no data for private, loopback and other reserved (bogon) addresses.
  if (!geo) return send(res, 423, { message: `'${ip}' is a bogon IP address or has no location data.` });
  const country = countries[geo.country] || {};
  send(res, 200, {
    ip,
    continent_name: continents[country.continent] || '',
    continent_code: country.continent || '',
    country_code2: geo.country,
    country_name: country.name || '',
    country_capital: country.capital || '',
    state_prov: geo.region,
    district: '',
    city: geo.city,
    zipcode: '',
    isp: '',
    organization: '',
    latitude: String(geo.ll[0]),
    longitude: String(geo.ll[1]),
    country_flag: `http://127.0.0.1:${port}/flags/${geo.country}.png`,
  });
}

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://127.0.0.1');
  if (req.method === 'GET' && url.pathname === '/ipgeo') return locate(res, url.searchParams.get('ip') || '');
  if (req.method === 'GET' && /^\/flags\/[A-Za-z0-9_-]+\.png$/.test(url.pathname)) {
    res.writeHead(200, { 'Content-Type': 'image/png' });
    return res.end(flag);
  }
  send(res, 404, { message: 'Not found.' });
}).listen(port, '127.0.0.1', () => console.log(`listening on ${port}`));
